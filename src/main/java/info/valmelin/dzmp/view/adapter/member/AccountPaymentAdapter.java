/*
 * Shows account money records in a RecyclerView, taking rows from the first of three lists that
 * has items: payments, then charges, then withdrawals. When setEmpty is called, the adapter
 * instead shows a placeholder row with a tip text, marked by view type 3600, which both
 * getItemViewType and onCreateViewHolder test. Each set*Data call clears that empty state. The
 * isJY flag picks which of two layouts ordinary rows use. The signed-in user's details, loaded
 * once at construction, let the JY rows tell spending from income.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Charge;
import info.valmelin.dzmp.model.Payment;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.Withdraw;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.view.viewholder.EmptyViewHolder;

import java.util.List;

public class AccountPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;

    /**
     * Placeholder row count: 1 after setEmpty and 0 after any set*Data call; read by getItemCount
     * and getItemViewType.
     */
    private int empty = 0;
    private List<Payment> payments;
    private List<Charge> charges;
    private List<Withdraw> withdraws;
    private String tip;

    /**
     * Must be set through setJY before rows are created, because onCreateViewHolder reads it when
     * building each holder and both record layouts share one view type.
     */
    private boolean isJY = false;
    private final UserDetailInfo userDetailInfo;

    public AccountPaymentAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        userDetailInfo = PersistenceUtil.getUserDetailInfo(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty marker is checked first so the placeholder layout wins over either record
        // layout.
        if (viewType == 3600)
            return new EmptyViewHolder(mInflater.inflate(R.layout.recyclerview_empty_item, parent, false));
        if (!isJY)
            return new AccountPaymentViewHolder(mInflater.inflate(R.layout.listview_child_item, parent, false));
        else
            return new AccountJyViewHolder(mInflater.inflate(R.layout.recyclerview_jy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Follows the same list priority as getItemCount, so a position indexes the list that
        // sized the view; e.g. with no payments and three charges, positions 0 to 2 read charges.
        if (holder instanceof AccountPaymentViewHolder) {
            if (payments != null && payments.size() > 0) {
                ((AccountPaymentViewHolder) holder).setContent(payments.get(position));
            } else if (charges != null && charges.size() > 0) {
                ((AccountPaymentViewHolder) holder).setContent(charges.get(position));
            } else if (withdraws != null && withdraws.size() > 0) {
                ((AccountPaymentViewHolder) holder).setContent(withdraws.get(position));
            }
        } else if (holder instanceof AccountJyViewHolder) {
            ((AccountJyViewHolder) holder).setContent(payments.get(position));
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).setContent(tip);
        }
    }

    public void setJY(boolean isJY) {
        this.isJY = isJY;
    }

    /**
     * Returns the size of the first non-empty list in the order payments, charges, withdrawals; if
     * all are null or empty it returns empty, giving one placeholder row or none.
     */
    @Override
    public int getItemCount() {
        if (payments != null && payments.size() != 0) {
            return payments.size();
        } else if (charges != null && charges.size() != 0) {
            return charges.size();
        } else if (withdraws != null && withdraws.size() != 0) {
            return withdraws.size();
        } else {
            return empty;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the placeholder type while the empty flag is set.
        if (empty != 0) return 3600;
        return super.getItemViewType(position);
    }

    /**
     * Unlike the data setters, this redraws the list at once.
     */
    public void setEmpty(String tip) {
        empty = 1;
        this.tip = tip;
        notifyDataSetChanged();
    }

    /**
     * Only stores the list and clears the empty flag; the caller must notify the adapter to
     * redraw.
     */
    public void setPaymentData(List<Payment> paymentList) {
        empty = 0;
        payments = paymentList;
    }

    public void setChargeData(List<Charge> chargeList) {
        empty = 0;
        charges = chargeList;
    }

    public void setWithdrawData(List<Withdraw> withdrawList){
        empty = 0;
        withdraws = withdrawList;
    }

    class AccountPaymentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_date)
        TextView tv_date;

        public AccountPaymentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The date string must parse as a long, or Long.parseLong throws NumberFormatException;
         * the charge and withdrawal rows below have the same requirement.
         */
        public void setContent(Payment payment) {
            // 如果getGetPoint返回的是0，代表是支出记录，如果返回的不是0，代表是收入记录
            tv_title.setText(payment.getGetPoint().equals("0") ? "支出:" : "收入:");
            // Uses the same test as the title, so a "0" value puts a minus sign before the
            // formatted price and any other value a plus.
            tv_price.setText((payment.getGetPoint().equals("0") ? "-" : "+") + Utils.parseMoney(payment.getPrice()));
            // 减8小时
            tv_date.setText(Utils.formatMinuteTime(String.valueOf(Long.parseLong(payment.getCreateDate()) - 28800L)));
        }

        /**
         * Charge rows carry no sign; the amount is shown exactly as Utils.parseMoney formats it.
         */
        public void setContent(Charge charge) {
            tv_title.setText("充值:");
            tv_price.setText(Utils.parseMoney(charge.getAmount()));
            // 减8小时
            tv_date.setText(Utils.formatMinuteTime(String.valueOf(Long.parseLong(charge.getPaidDate()) - 28800L)));
        }

        public void setContent(Withdraw withdraw) {
            tv_title.setText("提现:");
            // Appends the withdrawal's status in parentheses after the formatted amount.
            tv_price.setText(Utils.parseMoney(withdraw.getAmount())+"("+withdraw.getStatus()+")");
            // 减8小时
            tv_date.setText(Utils.formatMinuteTime(String.valueOf(Long.parseLong(withdraw.getRequestDate()) - 28800L)));
        }

    }

    class AccountJyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.srOrzc)
        TextView srOrzc;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.sxf)
        TextView sxf;
        @Bind(R.id.djq)
        TextView djq;

        public AccountJyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The record counts as the user's spending when its ID equals the signed-in user's ID, and
         * as income otherwise.
         */
        public void setContent(Payment payment) {
            if (userDetailInfo.getID().equals(payment.getID())) { // 支出
                srOrzc.setText("支出: -" + Utils.parseMoney(payment.getPayMoney()));
            } else {
                srOrzc.setText("收入: +" + Utils.parseMoney(payment.getPayMoney()));
            }
            time.setText(Utils.formatMinuteTimeTime_8(payment.getCreateDate()));

            sxf.setText("手续费:" + Utils.parseMoney(payment.getFee()));
            // getGetPoint must be numeric or Double.parseDouble throws; a value above zero shows
            // the vouchers received, while zero or less, e.g. "0", shows the vouchers used from
            // getPoint instead.
            if (Double.parseDouble(payment.getGetPoint()) > 0) {
                djq.setText("获赠代金券:" + Utils.parseMoney(payment.getGetPoint()));
            } else {
                djq.setText("抵用代金券:" + Utils.parseMoney(payment.getPoint()));
            }
        }
    }

}
