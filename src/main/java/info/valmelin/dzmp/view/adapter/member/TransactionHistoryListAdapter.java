/*
 * Lists payment records, each row showing an amount line and a formatted time. Each row picks a
 * spending or usage label from the payment's paid flag. It turns the creation time, stored as a
 * string of seconds, into date-time text using one formatter shared by all rows.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Payment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TransactionHistoryListAdapter extends RecyclerView.Adapter<TransactionHistoryListAdapter.ItemViewHolder> {
    private LayoutInflater mInflater;
    private List<Payment> paymentList;

    /**
     * Shared by every row; the pattern gives year-month-day and 24-hour time in the device's
     * default time zone.
     */
    SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public TransactionHistoryListAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.member_view_transaction_history_list_item, parent, false));

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Only called for positions below the count, which is zero while paymentList is null.
        holder.setContent(paymentList.get(position));

    }

    @Override
    public int getItemCount() {
        return paymentList == null ? 0 : paymentList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_charge;//消费或使用金额
        TextView tv_time;//消费或使用时间

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_charge = (TextView) itemView.findViewById(R.id.tv_charge);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }

        /**
         * Only the exact string "1" counts as paid and gets the plus-prefixed spending label. Any
         * other value gets the minus-prefixed usage label, and a null flag throws on the equals
         * call.
         */
        public void setContent(Payment payment) {
            //判断支付订单或使用金额订单
           if(payment.getIsPaid().equals("1")){
               String charge = "消费:+";
               charge+=payment.getPrice();
               tv_charge.setText(charge);

           }else {
               String charge ="使用:-";
               charge += payment.getPrice();
               tv_charge.setText(charge);
           }
            String MM_dd_HH_mm ;
            // createDate holds seconds, so it is multiplied by 1000 to give the milliseconds Date
            // expects; for example, "90" becomes 90000 ms. A non-numeric string throws
            // NumberFormatException.
            Date  dateTime =new Date(Long.parseLong(payment.getCreateDate())*1000);
            MM_dd_HH_mm = simpleDateFormat.format(dateTime);
            tv_time.setText(MM_dd_HH_mm);
        }
    }

    public void setData(List<Payment> paymentList) {
        // Keeps the caller's list reference; the adapter must be notified afterwards to redraw.
        this.paymentList = paymentList;
    }
}
