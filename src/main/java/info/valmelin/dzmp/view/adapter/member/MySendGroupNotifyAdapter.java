/*
 * Lists group notices in a RecyclerView and routes row, edit and delete taps to a
 * GroupNotifyActivity.OnGroupNotifyClick, always by notice id. setData stores the list without
 * notifying, setOnGroupNotifyClick supplies the callback, and setIsReceived switches rows between
 * a mode with an edit button and one without. Each bind fills the holder through setContent. That
 * method reads isReceived while binding and reads the callback only when a click happens. A change
 * to isReceived therefore shows only on rows bound afterwards.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.GroupNotify;
import info.valmelin.dzmp.page.member.GroupNotifyActivity;

import java.util.List;

public class MySendGroupNotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private List<GroupNotify> groupNotifies;
    private final ImageLoader mImageLoader;
    /**
     * Read at click time by the row, edit and delete listeners, so it may be set before or after
     * binding; taps are ignored while it is null.
     */
    private GroupNotifyActivity.OnGroupNotifyClick mOnGroupNotifyClick;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * False by default, so the edit button is shown until setIsReceived(true) is called.
     */
    private boolean isReceived = false;

    public MySendGroupNotifyAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MySendGroupNotifyViewHolder(mInflater.inflate(R.layout.rv_group_notify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MySendGroupNotifyViewHolder) holder).setContent(groupNotifies.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap looks up the id in the list at the current adapter position.
                // NO_POSITION is skipped, so a row being removed does not index with -1.
                int pos = holder.getAdapterPosition();
                if (mOnGroupNotifyClick != null && pos != RecyclerView.NO_POSITION)
                    mOnGroupNotifyClick.onGroupItemClick(groupNotifies.get(pos).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return groupNotifies != null ? groupNotifies.size() : 0;
    }

    /**
     * Stores the reference only; the caller refreshes the view afterwards.
     */
    public void setData(List<GroupNotify> groupNotifies) {
        this.groupNotifies = groupNotifies;
    }

    class MySendGroupNotifyViewHolder extends RecyclerView.ViewHolder {
        public MySendGroupNotifyViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so all seven TextViews exist before setContent
            // first runs.
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_renqi)
        TextView tv_renqi;
        @Bind(R.id.tv_edit)
        TextView tv_edit;
        @Bind(R.id.tv_del)
        TextView tv_del;
        @Bind(R.id.tv_time)
        TextView tv_time;

        public void setContent(final GroupNotify groupNotify) {
            // SignUpStatus is a string, and Boolean.parseBoolean is true only for "true" in any
            // case, so null or any other text hides tv_status.
            if (Boolean.parseBoolean(groupNotify.getSignUpStatus())) {
                tv_status.setVisibility(View.VISIBLE);
            } else {
                tv_status.setVisibility(View.GONE);
            }
            tv_title.setText(groupNotify.getTitle());
            tv_content.setText(groupNotify.getContent());
            // The click count is shown after a 人气: label; for example, 35 gives 人气:35.
            tv_renqi.setText("人气:" + groupNotify.getClicks());
            tv_time.setText(groupNotify.getNoticeTime());
            // In the mode where isReceived is false, each bind installs a new edit listener that
            // captures this row's GroupNotify, so a recycled holder edits the notice it now shows.
            if (isReceived) {
                tv_edit.setVisibility(View.GONE);
            } else {
                tv_edit.setVisibility(View.VISIBLE);
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnGroupNotifyClick != null)
                            mOnGroupNotifyClick.onEditGroupNotify(groupNotify.getId());
                    }
                });
            }
            // Delete is wired in both modes and also captures the bound notice, so the id passed
            // on matches the row on screen.
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGroupNotifyClick != null)
                        mOnGroupNotifyClick.onDelGroupNotify(groupNotify.getId());
                }
            });
        }
    }

    /**
     * Takes effect on the next bind, because no notify call is made here.
     */
    public void setIsReceived(boolean isReceived) {
        this.isReceived = isReceived;
    }

    public void setOnGroupNotifyClick(GroupNotifyActivity.OnGroupNotifyClick onGroupNotifyClick) {
        mOnGroupNotifyClick = onGroupNotifyClick;
    }
}
