/*
 * Feeds a RecyclerView the MyProduct entries, or a single placeholder row with a tips message when
 * there is nothing to show. setData stores the list and clears the empty flag, and setEmpty raises
 * it. getItemCount and getItemViewType both read that flag. onCreateViewHolder picks the holder
 * from the view type, and onBindViewHolder fills it according to the holder's class.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.view.adapter.BaseAdapter;
import info.valmelin.dzmp.view.viewholder.EmptyViewHolder;

import java.util.List;

public class MyProductAdapter extends BaseAdapter<RecyclerView.ViewHolder> {


    private List<MyProduct> productList;
    /**
     * Holds 0 or 1. It also serves as the item count when the list is null or empty, so setEmpty
     * produces exactly one placeholder row.
     */
    private int empty = 0;
    private String tips;

    public MyProductAdapter(Context context) {
        super(context);
    }

    public void setData(List<MyProduct> productList) {
        empty = 0;
        this.productList = productList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //空数据视图类型
        if (viewType == 3600) {
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(mInflater.inflate(R.layout.recyclerview_empty_item, parent, false));
            return emptyViewHolder;
        }
        return new MyProductViewHolder(mInflater.inflate(R.layout.mall_view_product_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyProductViewHolder) {
            ((MyProductViewHolder) holder).setContent(productList.get(position));
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).setContent(tips);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with a null list after setEmpty, this returns 1; with a list of 4 products it
        // returns 4, whatever the flag holds.
        return productList == null || productList.size() == 0 ? empty : productList.size();
    }

    public void setEmpty(String tips) {
        empty = 1;
        this.tips = tips;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-zero flag maps every position to the placeholder type. Once real data arrives,
        // setData (which resets the flag) has to be called after setEmpty.
        if (empty != 0) {
            return 3600;
        }
        return super.getItemViewType(position);
    }

    class MyProductViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_product)
        RoundedImageView img_product;
        @Bind(R.id.txt_name)
        TextView txt_name;
        @Bind(R.id.txt_price)
        TextView txt_price;


        public MyProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(MyProduct product) {
            // The product's picture path is relative and is prefixed with MainConfig.BaseAddress
            // before loading; the price is formatted by Utils.parseMoney.
            mImageLoader.loadImage(MainConfig.BaseAddress + product.getPicture(), img_product);
            txt_name.setText(product.getName());
            txt_price.setText(Utils.parseMoney(product.getPrice()));
        }
    }
}
