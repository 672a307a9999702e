/*
 * Shows call history rows, each with the other party, the time of the call and how long it lasted.
 * The rows come from the list passed to setData and are read afresh on each bind, with the holder
 * filling its three text views from one CallHistory per row. setData does not notify the
 * RecyclerView, so the caller refreshes it after changing the data.
 */
package info.valmelin.dzmp.view.adapter.phone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.CallHistory;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

import java.util.List;

public class HistoryAdapter extends BaseAdapter<HistoryAdapter.HistoryViewHolder> {

    private List<CallHistory> callHistories;

    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(mInflater.inflate(R.layout.phone_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setContent(callHistories.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached without data.
        return callHistories == null ? 0 : callHistories.size();
    }

    public void setData(List<CallHistory> callHistories) {
        this.callHistories = callHistories;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView tv_phone, tv_phone_time, tv_phone_along;

        public HistoryViewHolder(View view) {
            super(view);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_phone_time = (TextView) view.findViewById(R.id.tv_phone_time);
            tv_phone_along = (TextView) view.findViewById(R.id.tv_phone_along);
        }

        public void setContent(CallHistory history) {
            // TextUtils.isEmpty treats both null and "" as empty, so a call with no stored name
            // shows its number in the first column instead.
            if (TextUtils.isEmpty(history.getName())) {
                tv_phone.setText(history.getNumber());
            } else {
                tv_phone.setText(history.getName());
            }

            // Date and duration go into their views unchanged; no formatting is done here.
            tv_phone_time.setText(history.getDate());
            tv_phone_along.setText(history.getDuration());
        }
    }
}
