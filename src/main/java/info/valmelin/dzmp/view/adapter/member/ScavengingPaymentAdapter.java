/*
 * Shows a flat list of payment records, one row per ScavengingPayment, each with seller name, pay
 * time and formatted amount. The list comes in through setData, and getItemCount reports its size.
 * onBindViewHolder hands the element at the row's position to the holder's setContent.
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

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.ScavengingPayment;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

public class ScavengingPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader; //图片加载器
    private List<ScavengingPayment> scavengingPayments;

    public ScavengingPaymentAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context); //创建图片加载器
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScavengingPaymentItemViewHolder(mInflater.inflate(R.layout.rv_scavenging_payment, parent, false));
    }

    /**
     * Every row uses the one holder type, so the cast always holds, and the position maps straight
     * to a list index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ScavengingPaymentItemViewHolder) holder).setContent(scavengingPayments.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is first called, counts as zero rows, so binding never runs
        // on it.
        return scavengingPayments == null ? 0 : scavengingPayments.size();
    }

    //设置数据
    public void setData(List<ScavengingPayment> scavengingPayments) {
        // Stores the reference only; nothing here notifies the RecyclerView, so new data appears
        // once the caller refreshes it.
        this.scavengingPayments = scavengingPayments;
    }

    /**
     * 扫码支付列表Item的ViewHolder
     */
    class ScavengingPaymentItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name) TextView tv_name;
        @Bind(R.id.tv_time) TextView tv_time;
        @Bind(R.id.tv_money) TextView tv_money;

        public ScavengingPaymentItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(ScavengingPayment scavengingPayment) {
            tv_name.setText(scavengingPayment.getSellerName());
            tv_time.setText(scavengingPayment.getPayTime());
            // The amount shown is the text Utils.parseMoney returns for getPayMoney.
            tv_money.setText(Utils.parseMoney(scavengingPayment.getPayMoney()));
        }
    }
}
