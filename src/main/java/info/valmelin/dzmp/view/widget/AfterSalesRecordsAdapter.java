/*
 * Adapts a list of after-sales records into RecyclerView rows, each showing the first product of
 * its record. The sell flag, fixed at construction, decides both the status line (a mapped status
 * code versus the free-text handling result) and which callback the row's detail link fires.
 * setData only stores the list reference, so the caller must notify the adapter itself. Until
 * then, or while the list is null, the count is 0.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.GetAfterSalesRecords;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

public class AfterSalesRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageloader;
    /**
     * True: status codes are mapped to text and detail taps go to onSellItemClick; false: the
     * handling result is shown and taps go to onBuyItemClick.
     */
    private final boolean sell;

    private List<GetAfterSalesRecords> getAfterSalesRecordses;
    private OnAfterSalesListItem mOnAfterSalesListItem;


    public AfterSalesRecordsAdapter(Context context, boolean sell) {
        mInflater = LayoutInflater.from(context);
        mImageloader = ImageLoader.with(context);
        this.sell = sell;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new AfterSalesRecordsViewHolder(mInflater.inflate(R.layout.rv_aftersalesrecords, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this holder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AfterSalesRecordsViewHolder) holder).setContent(getAfterSalesRecordses.get(position));
    }

    @Override
    public int getItemCount() {
        return getAfterSalesRecordses == null ? 0 : getAfterSalesRecordses.size();
    }

    public void setData(List<GetAfterSalesRecords> getAfterSalesRecordses) {
        this.getAfterSalesRecordses = getAfterSalesRecordses;
    }

    /**
     * Non-static so it can read the adapter's image loader, sell flag and listener.
     */
    class AfterSalesRecordsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_product)
        ImageView iv_product;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_space)
        TextView tv_space;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_tip_status)
        TextView tv_tip_status;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.tv_lookdetail)
        TextView tv_lookdetail;



        public AfterSalesRecordsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void setContent(final GetAfterSalesRecords getAfterSalesRecords) {
            // Only the first product is shown; a record with an empty product list makes get(0)
            // throw.
            GetAfterSalesRecords.AfterSalesProductsBean productItem = getAfterSalesRecords.getAfterSalesProducts().get(0);

            // The image URL is the configured base address followed by the product's image path.
            mImageloader.loadImage(MainConfig.BaseAddress + productItem.getProductImg(), iv_product);
            tv_name.setText(productItem.getProductName());
            // A quantity of 3 displays as x3.
            tv_num.setText("x" + productItem.getQuantity());
            tv_space.setText(productItem.getProductSpaceName());
            tv_price.setText("￥" + Utils.parseMoney(productItem.getProductPrice()));
            tv_type.setText(getAfterSalesRecords.getAfterSalesType());

            if(sell) {
                tv_tip_status.setText("状态:");
                // Any status code other than Accept, Apply or Complete clears tv_status.
                if (getAfterSalesRecords.getStatus().equals("Accept")) {
                    tv_status.setText("受理中");
                } else if (getAfterSalesRecords.getStatus().equals("Apply")) {
                    tv_status.setText("已申请");
                } else if (getAfterSalesRecords.getStatus().equals("Complete")) {
                    tv_status.setText("已完成");
                } else {
                    tv_status.setText("");
                }
            }else{
                tv_tip_status.setText("结果:");
                tv_status.setText(getAfterSalesRecords.getHandleResult());
            }

            // The listener is replaced on every bind, so a recycled row reports the ID of the
            // record it currently shows; mOnAfterSalesListItem is read at tap time, so a listener
            // set after binding still applies.
            tv_lookdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnAfterSalesListItem != null) {
                        if (sell) {
                            mOnAfterSalesListItem.onSellItemClick(getAfterSalesRecords.getID());
                        } else {
                            mOnAfterSalesListItem.onBuyItemClick(getAfterSalesRecords.getID());
                        }
                    }
                }
            });


        }
    }

    public void setOnAfterSalesListItem(OnAfterSalesListItem l) {
        mOnAfterSalesListItem = l;
    }

    public interface OnAfterSalesListItem {
        void onBuyItemClick(String id);

        void onSellItemClick(String id);
    }
}
