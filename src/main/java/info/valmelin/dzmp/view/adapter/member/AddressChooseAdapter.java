/*
 * Lists nearby places from a Baidu map search (PoiInfo) as rows of name and address, and marks one
 * selected row with an image. The adapter stores the selected position but never changes it
 * itself. A tap on any other row only reports that position through OnAddressChooseItem, and the
 * mark moves only after the owner calls setSelectPosition and the rows are bound again.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;

import java.util.List;

public class AddressChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private List<PoiInfo> nearAddressList;
    /**
     * -1 means no row is selected, since no adapter position is negative.
     */
    private int selectPosition = -1;
    private OnAddressChooseItem mOnAddressChooseItem;

    public AddressChooseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressChooseViewHolder(mInflater.inflate(R.layout.rv_address_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AddressChooseViewHolder addressChooseViewHolder = (AddressChooseViewHolder) holder;
        addressChooseViewHolder.setContent(nearAddressList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected reports nothing.
                if (mOnAddressChooseItem != null && selectPosition != holder.getAdapterPosition())
                    mOnAddressChooseItem.onChooseAddress(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData has supplied a list.
        return nearAddressList == null ? 0 : nearAddressList.size();
    }


    /**
     * Stores the list by reference and notifies nothing, so the caller refreshes the RecyclerView.
     */
    public void setData(List<PoiInfo> list) {
        nearAddressList = list;
    }

    /**
     * Only records the position; rows already on screen keep their mark until they are bound
     * again.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setOnAddressChooseItem(OnAddressChooseItem mOnAddressChooseItem) {
        this.mOnAddressChooseItem = mOnAddressChooseItem;
    }

    public interface OnAddressChooseItem {
        void onChooseAddress(int position);
    }

    class AddressChooseViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_address)
        TextView tv_address;
        @Bind(R.id.iv_select)
        ImageView iv_select;

        public AddressChooseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void setContent(PoiInfo address) {
            // Compares the selected position with this holder's adapter position. The else branch
            // is needed because holders are recycled: without it, a mark left from a previous row
            // would stay visible.
            if (selectPosition == getAdapterPosition()) {
                iv_select.setVisibility(View.VISIBLE);
                iv_select.setImageResource(R.drawable.gx);
            } else
                iv_select.setVisibility(View.GONE);

            tv_address.setText(address.getAddress());
            tv_name.setText(address.getName());
        }
    }
}
