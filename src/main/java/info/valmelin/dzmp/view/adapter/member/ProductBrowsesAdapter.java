/*
 * Lists the customers who browsed a product below a header row that shows the product itself.
 * Position 0 is always the header, built from the StoreProductBrowses passed to setTop, and each
 * later position p shows users.get(p - 1) from the list passed to setData. getItemViewType marks
 * the header with the value in top, and onCreateViewHolder picks the header or the customer layout
 * from that type. onBindViewHolder fills the row and sets a click listener that reports either the
 * customer or the product to the registered OnProductBrowsesItemClick.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.ProductBrowses;
import info.valmelin.dzmp.model.StoreProductBrowses;

import java.util.List;

public class ProductBrowsesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader; //图片加载器
    /**
     * View type that marks the header row. Customer rows keep the default type from
     * super.getItemViewType, which is 0 for RecyclerView.Adapter, so the two types never collide.
     */
    private int top = 10;
    private List<ProductBrowses.UsersBean> users;           //数据
    private StoreProductBrowses storeProductBrowses;
    private OnProductBrowsesItemClick mOnProductBrowsesItemClick;

    public ProductBrowsesAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context); //创建图片加载器
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == top) {
            return new ProductBrowsesTopViewHolder(mInflater.inflate(R.layout.rv_store_browses_top_item, parent, false));
        }
        return new ProductBrowsesViewHolder(mInflater.inflate(R.layout.rv_store_browses_item, parent, false));
    }

    /**
     * Header holders get the product from setTop. Customer holders get users.get(position - 1)
     * because the header shifts each customer down one, so with three users position 3 reads
     * users.get(2).
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //绑定数据
        if (holder instanceof ProductBrowsesViewHolder) {
            ((ProductBrowsesViewHolder) holder).setContent(users.get(position - 1));
            //点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnProductBrowsesItemClick != null) {
                        // The position is read when the tap happens rather than at bind time, so
                        // the reported user follows the row even after items move without a
                        // rebind.
                        mOnProductBrowsesItemClick.onProductBrowsesItemClick(users.get(holder.getAdapterPosition() - 1));
                    }
                }
            });
        } else if (holder instanceof ProductBrowsesTopViewHolder) {
            ((ProductBrowsesTopViewHolder) holder).setContent(storeProductBrowses);
            //点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnProductBrowsesItemClick != null) {
                        mOnProductBrowsesItemClick.onProductItemClick(storeProductBrowses);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // The header row is counted even with no users, so a null list still gives one row, and
        // three users give four.
        return users != null ? users.size() + 1 : 1;
    }

    public int getItemViewType(int position) {
        if (position == 0) { //头部
            return top;
        }
        return super.getItemViewType(position);
    }

    //设置数据
    public void setData(List<ProductBrowses.UsersBean> users) {
        // Keeps the reference only; no change notification is sent here, so the rows refresh once
        // the caller notifies the adapter.
        this.users = users;
    }
    //设置头部
    public void setTop(StoreProductBrowses storeProductBrowses) {
        // The header's setContent reads this object directly, so it has to be set before the
        // header row is bound.
        this.storeProductBrowses = storeProductBrowses;
    }

    /**
     * 顾客浏览列表Item的ViewHolder
     */
    class ProductBrowsesViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_portrait) RoundedImageView iv_portrait;
        @Bind(R.id.tv_name) TextView tv_name;

        public ProductBrowsesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(ProductBrowses.UsersBean users) {
            // Portrait paths are relative: MainConfig.BaseAddress is prefixed to form the address
            // handed to the image loader.
            mImageLoader.loadPortrait(MainConfig.BaseAddress + users.getPortrait(), iv_portrait);
            tv_name.setText(users.getUserName());
        }
    }

    class ProductBrowsesTopViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product) ImageView iv_product;
        @Bind(R.id.tv_name) TextView tv_name;
        @Bind(R.id.tv_browses_total) TextView tv_browses_total;

        public ProductBrowsesTopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // dp_8, resolved to pixels, serves both as padding on all four sides and as the bottom
            // margin that separates the header from the first customer row.
            int padding = itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, padding);
            itemView.setLayoutParams(layoutParams);
            itemView.setPadding(padding, padding, padding, padding);
        }

        public void setContent(StoreProductBrowses storeProductBrowses) {
            mImageLoader.loadImage(MainConfig.BaseAddress + storeProductBrowses.getProductPicture(), iv_product);
            tv_name.setText(storeProductBrowses.getProductName());
            // The browse count is appended to a fixed label and set as one string.
            tv_browses_total.setText("浏览量:"+storeProductBrowses.getBrowseTotal());
        }
    }


    //Item点击事件
    public interface OnProductBrowsesItemClick {
        void onProductBrowsesItemClick(ProductBrowses.UsersBean usersBean);
        void onProductItemClick(StoreProductBrowses storeProductBrowses);
    }

    //设置Item点击事件
    public void setOnProductBrowsesItemClick(OnProductBrowsesItemClick mOnProductBrowsesItemClick) {
        this.mOnProductBrowsesItemClick = mOnProductBrowsesItemClick;
    }
}
