/*
 * Drives a RecyclerView that edits a list of content beans, with one fixed "add" row at position 0
 * followed by one row per bean. getItemViewType maps each position to a row kind: the add row, an
 * image row for ImgsBean or an advertisement row for ProductsBean. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from baseBeans at adapter position minus head.
 * Every tap on the add, edit or delete controls goes to a single OnActiveItemClickListener, which
 * receives the adapter position (counting the add row), not the bean index.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.NewsActivityDetail;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

public class AddOrEditActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes; they only need to be distinct from each other, and getItemViewType and
     * onCreateViewHolder must use the same ones.
     */
    private final int AddItem = 11;
    private final int ImageItem = 12;
    private final int AdItem = 14;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private List<NewsActivityDetail.BaseBean> baseBeans;
    private OnActiveItemClickListener mOnActiveItemClickListener;
    // Number of header rows (the add button) before the bean items
    private int head = 1;

    public AddOrEditActiveAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    /**
     * Each view type gets its own layout; the holder constructors then bind their fields through
     * ButterKnife.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AddItem) {
            return new AddButtonViewHolder(mInflater.inflate(R.layout.rv_headline_add_item, parent, false));
        } else if (viewType == ImageItem) {
            return new ImageViewHolder(mInflater.inflate(R.layout.rv_headline_image_item, parent, false));
        } else if (viewType == AdItem) {
            return new AdvertisementViewHolder(mInflater.inflate(R.layout.rv_ad_item, parent, false));
        }
        return null;


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The bean is looked up from holder.getAdapterPosition(), so index = position - head; for
        // example, adapter position 3 reads baseBeans.get(2).
        if (holder instanceof AddButtonViewHolder) {
            // The click handler reads getAdapterPosition() when the tap happens, not when the row
            // is bound, so it reports the row's current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActiveItemClickListener != null) {
                        mOnActiveItemClickListener.onAddItemClick(holder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).setContent(baseBeans.get(holder.getAdapterPosition() - head));
        } else if (holder instanceof AdvertisementViewHolder) {
            ((AdvertisementViewHolder) holder).setContent(baseBeans.get(holder.getAdapterPosition() - head));
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add row. With a null list only that row shows, and with 3 beans there
        // are 4 rows.
        return baseBeans != null ? baseBeans.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the add row, so baseBeans is never read for it; this also covers a
        // null list.
        if (position == 0)
            return AddItem;
        // Shifts by head to skip the add row; for example, position 2 reads bean index 1, and its
        // class decides between image and advertisement rows.
        NewsActivityDetail.BaseBean item = baseBeans.get(position - head);
        if (item instanceof NewsActivityDetail.ImgsBean)
            return ImageItem;
        else if (item instanceof NewsActivityDetail.ProductsBean)
            return AdItem;
        else
            return super.getItemViewType(position);
    }

    /**
     * Only stores the list reference; rows read from it at bind time, so row count and types
     * follow whatever the list holds then.
     */
    public void setData(List<NewsActivityDetail.BaseBean> baseBeans) {
        this.baseBeans = baseBeans;
    }

    public void setOnActiveItemClickListener(OnActiveItemClickListener listener) {
        this.mOnActiveItemClickListener = listener;
    }

    /**
     * Every position passed here is an adapter position that includes the add row, so the bean
     * index is position - 1. The add row itself reports position 0 to onAddItemClick.
     */
    public interface OnActiveItemClickListener {
        public void onEditImageClick(int position);

        public void onEditTextClick(int position);

        public void onAddItemClick(int position);

        public void onDeleteItemClick(int position);
    }

    public class AddButtonViewHolder extends RecyclerView.ViewHolder {
        public AddButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_headline)
        ImageView iv_headline;
        @Bind(R.id.tv_add)
        TextView tv_add;
        @Bind(R.id.fl_delete)
        FrameLayout fl_delete;
        @Bind(R.id.v_add_bottom)
        View v_add_bottom;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The cast is valid because this holder is only created for the ImageItem type, which
         * getItemViewType returns only for ImgsBean.
         */
        public void setContent(NewsActivityDetail.BaseBean baseBean) {
            NewsActivityDetail.ImgsBean body = (NewsActivityDetail.ImgsBean) baseBean;
            // TextUtils.isEmpty is true for both null and "", and in either case the add drawable
            // is shown as a placeholder.
            if (!TextUtils.isEmpty(body.getImg())) {
                // The bean holds a path that is appended to MainConfig.BaseAddress to build the
                // full image address.
                mImageLoader.loadImage(MainConfig.BaseAddress + body.getImg(), iv_headline);
            } else {
                iv_headline.setImageResource(R.drawable.add);
            }
            tv_add.setText(body.getDescribe());
            // Listeners are replaced on every bind, and each reads getAdapterPosition() at click
            // time, so a row that has moved still reports its current position.
            iv_headline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActiveItemClickListener != null) {
                        mOnActiveItemClickListener.onEditImageClick(getAdapterPosition());
                    }
                }
            });
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActiveItemClickListener != null) {
                        mOnActiveItemClickListener.onEditTextClick(getAdapterPosition());
                    }
                }
            });
            // The add control below a row passes that row's own position, and the listener decides
            // where the new item goes.
            v_add_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActiveItemClickListener != null) {
                        mOnActiveItemClickListener.onAddItemClick(getAdapterPosition());
                    }
                }
            });
            fl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActiveItemClickListener != null) {
                        mOnActiveItemClickListener.onDeleteItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public class AdvertisementViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_product_name)
        TextView tv_product_name;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_origanl_price)
        TextView tv_origanl_price;
        @Bind(R.id.fl_delete)
        FrameLayout fl_delete;
        @Bind(R.id.v_add_bottom)
        View v_add_bottom;
        @Bind(R.id.iv_product)
        ImageView iv_product;


        public AdvertisementViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The cast holds because this holder is only created for AdItem, which getItemViewType
         * returns only for ProductsBean.
         */
        public void setContent(NewsActivityDetail.BaseBean baseBean) {
            final NewsActivityDetail.ProductsBean productsBean = (NewsActivityDetail.ProductsBean) baseBean;
            tv_product_name.setText(productsBean.getName());
            // Both prices go through Utils.parseMoney and get the "￥" prefix, giving the original
            // price and the current price.
            tv_origanl_price.setText("￥" + Utils.parseMoney(productsBean.getOriginalPrice()));
            tv_price.setText("￥" + Utils.parseMoney(productsBean.getPrice()));
            // The product image path is joined to MainConfig.BaseAddress the same way as in image
            // rows.
            mImageLoader.loadImage(MainConfig.BaseAddress + productsBean.getImg(), iv_product);
            v_add_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActiveItemClickListener != null) {
                        mOnActiveItemClickListener.onAddItemClick(getAdapterPosition());
                    }
                }
            });
            // Delete reports this row's adapter position, so the listener must subtract the add
            // row before removing the bean from the list.
            fl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActiveItemClickListener != null) {
                        mOnActiveItemClickListener.onDeleteItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }
}
