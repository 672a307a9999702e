/*
 * Feeds a RecyclerView that edits a headline as a list: row 0 is always an add button, and every
 * later row shows one entry of baseBeans, either an image block or a product advertisement.
 * getItemViewType picks the row kind from the entry's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder or the holders' setContent fill it and attach click
 * handlers. Every tap reaches one OnHeadlineItemClickListener as an adapter position, so the
 * listener has to subtract the header row to index the data list.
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
import info.valmelin.dzmp.model.HeadLineDetail;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

public class AddOrEditHeadLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int AddItem = 11;
    private final int ImageItem = 12;
    private final int AdItem = 14;
    private final ImageLoader mImageLoader;
    private final LayoutInflater mInflater;
    private List<HeadLineDetail.BaseBean> baseBeans;
    /**
     * Number of header rows before the data: adapter position p shows baseBeans.get(p - head), so
     * position 3 shows entry 2.
     */
    private int head = 1;
    private OnHeadlineItemClickListener mOnHeadlineItemClickListener;


    public AddOrEditHeadLineAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AddItem)
            return new AddButtonViewHolder(mInflater.inflate(R.layout.rv_headline_add_item, parent, false));
        else if (viewType == ImageItem)
            return new ImageViewHolder(mInflater.inflate(R.layout.rv_headline_image_item, parent, false));
        else if (viewType == AdItem)
            return new AdvertisementViewHolder(mInflater.inflate(R.layout.rv_ad_item, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The add button has no data to show, so binding only attaches its click handler; image
        // and advertisement rows read their entry at the adapter position minus head.
        if (holder instanceof AddButtonViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadlineItemClickListener != null) {
                        // The position is read at click time rather than captured at bind time, so
                        // it stays current after rows above it are inserted or removed.
                        mOnHeadlineItemClickListener.onAddItemClick(holder.getAdapterPosition());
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
        // One more than the data size to make room for the add button row, and just that row when
        // no data has been set; for example, four entries give five rows.
        return baseBeans != null ? baseBeans.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is answered before baseBeans is touched, which keeps the header row working
        // while baseBeans is still null.
        if (position == 0)
            return AddItem;
        // The row kind follows the entry's runtime class: ImgsBean gives ImageItem and
        // ProductsBean gives AdItem.
        HeadLineDetail.BaseBean baseBean = baseBeans.get(position - head);
        if (baseBean instanceof HeadLineDetail.ImgsBean)
            return ImageItem;
        else if (baseBean instanceof HeadLineDetail.ProductsBean)
            return AdItem;
        return super.getItemViewType(position);
    }

    /**
     * Keeps the caller's list itself, not a copy, and notifies nothing, so the caller has to tell
     * the RecyclerView to refresh after setting or changing it.
     */
    public void setData(List<HeadLineDetail.BaseBean> baseBeans) {
        this.baseBeans = baseBeans;
    }

    public void setOnHeadlineItemClickListener(OnHeadlineItemClickListener mOnHeadlineItemClickListener) {
        this.mOnHeadlineItemClickListener = mOnHeadlineItemClickListener;
    }

    /**
     * Callback for row taps; each method receives the adapter position, which counts the add
     * button row as 0.
     */
    public interface OnHeadlineItemClickListener {
        void onAddItemClick(int position);

        void onEditImageClick(int position);

        void onEditTextClick(int position);

        void onBottomAddAdItemClick(int position);

        void onBottomAddImageItemClick(int position);

        void onBottomAddTextItemClick(int position);

        void onDeleteItemClick(int position);

    }

    /**
     * Holder for the add button row; its layout has no fields to bind, and its click handler is
     * set in onBindViewHolder.
     */
    public class AddButtonViewHolder extends RecyclerView.ViewHolder {
        public AddButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a product entry in rv_ad_item, with the name, both prices, the product picture, a
     * delete area and a bottom view that reports an add tap.
     */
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
         * Casts the entry to ProductsBean, so it must only receive entries that getItemViewType
         * mapped to AdItem. Both prices go through Utils.parseMoney behind a ￥ prefix, and the
         * picture path is appended to MainConfig.BaseAddress.
         */
        public void setContent(final HeadLineDetail.BaseBean bean) {
            HeadLineDetail.ProductsBean productsBean = (HeadLineDetail.ProductsBean) bean;
            tv_product_name.setText(productsBean.getName());
            tv_origanl_price.setText("￥" + Utils.parseMoney(productsBean.getOriginalPrice()));
            tv_price.setText("￥" + Utils.parseMoney(productsBean.getPrice()));
            mImageLoader.loadImage(MainConfig.BaseAddress + productsBean.getImg(), iv_product);
            // Listeners are set again on every bind, replacing those left from the entry this
            // recycled holder showed before.
            v_add_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadlineItemClickListener != null)
                        mOnHeadlineItemClickListener.onAddItemClick(getAdapterPosition());
                }
            });
            fl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadlineItemClickListener != null)
                        mOnHeadlineItemClickListener.onDeleteItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for an image entry in rv_headline_image_item, with the picture, its description text,
     * a delete area and a bottom view that reports an add tap.
     */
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

        public void setContent(final HeadLineDetail.BaseBean bean) {
            HeadLineDetail.ImgsBean imgsBean = (HeadLineDetail.ImgsBean) bean;
            // An empty or null image path shows the add drawable instead of loading, which also
            // replaces any picture left from the entry this recycled holder showed before.
            if (!TextUtils.isEmpty(imgsBean.getImg()))
                mImageLoader.loadImage(MainConfig.BaseAddress + imgsBean.getImg(), iv_headline);
            else
                iv_headline.setImageResource(R.drawable.add);
            tv_add.setText(imgsBean.getDescribe());
            // Taps on the picture and on the text report different callbacks, so the listener can
            // tell image edits from text edits at the same position.
            iv_headline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadlineItemClickListener != null)
                        mOnHeadlineItemClickListener.onEditImageClick(getAdapterPosition());
                }
            });
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadlineItemClickListener != null)
                        mOnHeadlineItemClickListener.onEditTextClick(getAdapterPosition());
                }
            });
            v_add_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadlineItemClickListener != null)
                        mOnHeadlineItemClickListener.onAddItemClick(getAdapterPosition());
                }
            });

            fl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadlineItemClickListener != null)
                        mOnHeadlineItemClickListener.onDeleteItemClick(getAdapterPosition());
                }
            });
        }
    }
}
