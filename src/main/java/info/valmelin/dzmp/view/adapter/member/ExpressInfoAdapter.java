/*
 * Shows a list of tracking entries as RecyclerView rows, each with the entry's accept station and
 * accept time text. The caller passes the trace list to setData, and each bind copies one entry's
 * two values into its row.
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
import info.valmelin.dzmp.model.ExpressInfo;

import java.util.List;

public class ExpressInfoAdapter extends RecyclerView.Adapter<ExpressInfoAdapter.ExpressInfoViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Null until setData is called. getItemCount reports zero in that state, so no row binds
     * against it.
     */
    private List<ExpressInfo.TracesBean> traces;

    public ExpressInfoAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
    }

    @Override
    public ExpressInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpressInfoViewHolder(mInflater.inflate(R.layout.express_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpressInfoViewHolder holder, int position) {
        // Rows appear in list order. No sorting by time or station happens here.
        holder.setContent(traces.get(position));
    }

    @Override
    public int getItemCount() {
        return traces == null ? 0 : traces.size();
    }

    /**
     * Keeps the reference without notifying the RecyclerView, so the caller must refresh the list
     * after calling this.
     */
    public void setData(List<ExpressInfo.TracesBean> traces) {
        this.traces = traces;
    }

    class ExpressInfoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_express_area)
        TextView tv_express_area;
        @Bind(R.id.tv_express_time)
        TextView tv_express_time;
        public ExpressInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setContent(ExpressInfo.TracesBean tracesBean) {
            tv_express_area.setText(tracesBean.getAcceptStation());
            tv_express_time.setText(tracesBean.getAcceptTime());
        }
    }
}
