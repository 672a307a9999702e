/*
 * Displays an array of phone number strings, one per row, in the phone_number_item layout. setData
 * only stores the array reference, and both getItemCount and binding read it directly. The caller
 * refreshes the RecyclerView after calling setData for new numbers to appear.
 */
package info.valmelin.dzmp.view.adapter.phone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

public class PhoneNumberAdapter extends BaseAdapter<PhoneNumberAdapter.PhoneNumberViewHolder> {

    private String[] phoneNumber;

    public PhoneNumberAdapter(Context context) {
        super(context);
    }

    @Override
    public PhoneNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhoneNumberViewHolder(mInflater.inflate(R.layout.phone_number_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PhoneNumberViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Row position is used directly as the array index, so rows keep the array's order.
        holder.setContent(phoneNumber[position]);
    }

    @Override
    public int getItemCount() {
        // A null array, as before setData is called, counts as zero rows.
        return phoneNumber == null ? 0 : phoneNumber.length;
    }

    public void setData(String[] phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

        TextView tv_number;

        public PhoneNumberViewHolder(View view) {
            super(view);
            tv_number = (TextView) view.findViewById(R.id.tv_number);

        }

        public void setContent(String s) {
            tv_number.setText(s);
        }
    }
}
