/*
 * Lists access records grouped by time in a RecyclerView. Each record fills one row: its time goes
 * into tv_time, and its per-user entries are built at bind time as child views of ll_content, so a
 * row's height depends on how many entries it holds. Because these children are created during
 * bind, both setContent and onViewRecycled clear the container, and a reused holder never shows
 * the previous record's entries. setData stores the list reference, and a null list gives zero
 * rows.
 */
package info.valmelin.dzmp.view.adapter.member;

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
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UserAccessRecord;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Held by reference; it stays null until setData runs, and getItemCount treats null as zero
     * rows.
     */
    private List<UserAccessRecord> userAccessRecords;

    public HotAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotViewHolder(mInflater.inflate(R.layout.rv_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HotViewHolder) holder).setContent(userAccessRecords.get(position));
    }

    @Override
    public int getItemCount() {
        return (userAccessRecords == null) ? 0 : userAccessRecords.size();
    }

    public void setData(List<UserAccessRecord> userAccessRecords){
        this.userAccessRecords = userAccessRecords;
    }

    /**
     * setContent clears ll_content before adding views; they are also cleared here on recycling.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((HotViewHolder)holder).recycler();
    }

    class HotViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;

        public HotViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Clears ll_content, then adds one entry view per access record, with a divider between entries but none after
         * the last. For example, 3 records give 3 entries and 2 divider lines.
         */
        public void setContent(UserAccessRecord userAccessRecord){
            tv_time.setText(userAccessRecord.getAccessTime());
            // Without this clear, a holder bound a second time would stack the entries of both
            // records in one container.
            ll_content.removeAllViews();

            // An empty entry list leaves the container empty. getAccessRecords is read on every
            // pass, so the loop bound follows the list's current size.
            for (int i=0; i<userAccessRecord.getAccessRecords().size(); i++) {
                UserAccessRecord.AccessRecordsBean accessRecordsBean = userAccessRecord.getAccessRecords().get(i);
                // Inflated with a null parent, so the view is unattached until addView and the
                // root layout params from the XML are not applied.
                View view = View.inflate(itemView.getContext(), R.layout.layout_hot_item, null);
                RoundedImageView iv_portrait = (RoundedImageView) view.findViewById(R.id.iv_portrait);
                mImageLoader.loadPortrait(MainConfig.BaseAddress + accessRecordsBean.getPortrait(), iv_portrait);
                TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
                // The text is built from the user name, a fixed phrase, the access model in double
                // quotes, the count and a fixed suffix.
                tv_text.setText(accessRecordsBean.getUserName()+" 进行了\""+accessRecordsBean.getAccessModel()+"\""+accessRecordsBean.getAccessCount()+"次");
                ll_content.addView(view);
                // With a single entry this test is false on the only pass, so no divider is added.
                if (i != userAccessRecord.getAccessRecords().size()-1) {
                    View lineView = View.inflate(itemView.getContext(), R.layout.line, null);
                    ll_content.addView(lineView);
                }
            }
        }

        public void recycler(){
            ll_content.removeAllViews();
        }
    }
}
