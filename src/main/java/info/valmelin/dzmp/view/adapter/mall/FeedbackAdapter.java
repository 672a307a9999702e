/*
 * Shows a list of Feedback entries as rows, each with a portrait, user name, star score and text.
 * setData hands over the list and getItemCount sizes the view from it. Each bound row asks its
 * holder to fill its views from one entry, and holders can use the adapter's image loader because
 * they are inner classes.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Feedback;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.view.widget.Star;

import java.util.List;

/**
 * 评论信息适配器
 */
public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;

    /**
     * Stays null until setData is called, and getItemCount reports zero rows until then.
     */
    private List<Feedback> feedbacks;

    public FeedbackAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(mInflater.inflate(R.layout.rv_feedback_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackViewHolder viewHolder = (FeedbackViewHolder) holder;
        viewHolder.setContent(feedbacks.get(position));
    }

    @Override
    public int getItemCount() {
        return feedbacks == null ? 0 : feedbacks.size();
    }

    /**
     * Only swaps the reference and sends no change notification, so the RecyclerView refreshes
     * only when the caller notifies it.
     */
    public void setData(List<Feedback> list) {
        feedbacks = list;
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.star)
        Star star;
        @Bind(R.id.tv_content)
        TextView tv_content;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(Feedback feedback) {
            // The portrait path is appended to MainConfig.BaseAddress to form the address that is
            // loaded.
            mImageLoader.loadPortrait(MainConfig.BaseAddress + feedback.getCommentUserPortrait(), iv_portrait);
            tv_name.setText(feedback.getCommentUserName());
            // The score arrives as text and must parse as a whole number, so "4" gives 4; any
            // other text makes parseInt throw NumberFormatException.
            star.setStar(Integer.parseInt(feedback.getScore()));
            tv_content.setText(feedback.getContent());
        }
    }
}
