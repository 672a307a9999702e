/*
 * Shows saved addresses in a RecyclerView and passes row actions to a listener. The caller hands
 * over the list with setData and registers an OnMyAddressButtonClick. Each bound row fills its
 * name, phone and joined address, marks whether it is the default, and forwards set-default, edit
 * and delete clicks with the row's current adapter position. While binding, a row whose isDefault
 * parses as true records its position in defaultPosition, which the caller can read or overwrite.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MyAddress;
import info.valmelin.dzmp.view.widget.MyAddressSelectView;

import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;

    private List<MyAddress> myAddresses;

    /**
     * Stays -1 until a default row is bound. setContent overwrites it, and setDefaultPosition lets
     * the caller set it directly.
     */
    private int defaultPosition = -1;

    private OnMyAddressButtonClick mOnMyAddressButtonClick;

    public MyAddressAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAddressViewHolder(mInflater.inflate(R.layout.rv_myaddress_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyAddressViewHolder) holder).setContent(myAddresses.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is first called, counts as empty.
        return myAddresses == null ? 0 : myAddresses.size();
    }


    /**
     * Only stores the reference. No notify call is made here, so rows refresh only when the
     * adapter is notified afterwards.
     */
    public void setData(List<MyAddress> myAddresses) {
        this.myAddresses = myAddresses;
    }

    class MyAddressViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_phone)
        TextView tv_phone;
        @Bind(R.id.tv_address)
        TextView tv_address;
        @Bind(R.id.myAddressSelectView)
        MyAddressSelectView myAddressSelectView;
        @Bind(R.id.ll_edit)
        LinearLayout ll_edit;
        @Bind(R.id.ll_delete)
        LinearLayout ll_delete;


        public MyAddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setContent(final MyAddress myAddress) {
            tv_name.setText(myAddress.getName());
            tv_phone.setText(myAddress.getPhone());
            // Joins four parts with single spaces. For example, province "P", city "C", area "A"
            // and address "12 Road" give "P C A 12 Road". A null part appears as the text null.
            tv_address.setText(myAddress.getProvince() + " " + myAddress.getCity() + " " + myAddress.getArea() + " " + myAddress.getAddress());

            // Boolean.parseBoolean is true only for "true" in any letter case, so null or any
            // other value shows the row as not default.
            myAddressSelectView.setSelect(Boolean.parseBoolean(myAddress.getIsDefault()));
            if (Boolean.parseBoolean(myAddress.getIsDefault())){
                // At bind time this is the row's adapter position. If several rows are flagged,
                // the last one bound is kept.
                defaultPosition= getAdapterPosition();
            }
            myAddressSelectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the selector of the row that is already default does nothing. The
                    // check reads the model captured when the row was bound.
                    if (mOnMyAddressButtonClick != null&&!Boolean.parseBoolean(myAddress.getIsDefault())) {
                        // The position is read at click time, so it reflects any moves since
                        // binding.
                        mOnMyAddressButtonClick.onSetDefault(getAdapterPosition());
                    }
                }
            });
            ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMyAddressButtonClick != null) {
                        mOnMyAddressButtonClick.onEdit(getAdapterPosition());
                    }
                }
            });
            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMyAddressButtonClick != null) {
                        mOnMyAddressButtonClick.onDelete(getAdapterPosition());
                    }
                }
            });
        }
    }

    public int getDefaultPosition() {
        return defaultPosition;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public void setOnMyAddressButtonClick(OnMyAddressButtonClick mOnMyAddressButtonClick) {
        this.mOnMyAddressButtonClick = mOnMyAddressButtonClick;
    }

    /**
     * Each callback gets the row's adapter position, not the address, so the listener looks the
     * item up in its own list.
     */
    public interface OnMyAddressButtonClick {
        void onSetDefault(int position);

        void onEdit(int position);

        void onDelete(int position);
    }
}
