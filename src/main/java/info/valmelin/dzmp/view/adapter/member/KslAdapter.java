/*
 * Feeds a RecyclerView from a list of VideoShare items, showing each as a row with a cover image,
 * title, play count, submission time and an inline video player. Each item's playing flag decides
 * the row state: 1 starts the video and hides the cover, while any other value stops and releases
 * the player, shows the cover and resets the flag to -1. Recycling a row does the same. Taps on
 * the cover, delete and share, and the end of playback, reach the single OnKslItemClick listener
 * as adapter positions. The delete button appears only when the user ID stored at construction
 * equals the item's sharer ID.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.VideoShare;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.player.IjkVideoView;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class KslAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Held by reference. setData only swaps it without notifying, so the list refreshes only when
     * a notify call is made elsewhere.
     */
    private List<VideoShare> videoShares;
    private final ImageLoader mImageLoader;
    /**
     * Read once in the constructor. The delete-button check always compares against this snapshot.
     */
    private final UserDetailInfo userDetailInfo;
    /**
     * May be null, in which case every row callback is silently skipped.
     */
    private OnKslItemClick mOnKslItemClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KslViewHolder(mInflater.inflate(R.layout.rv_ksl_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KslViewHolder kslViewHolder = (KslViewHolder) holder;
        int adapterPosition = position;
        // Positions index the list directly, because this adapter has no header rows.
        VideoShare videoShare = videoShares.get(adapterPosition);
        kslViewHolder.setContent(videoShare);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding cannot run before setData supplies data.
        return videoShares == null ? 0 : videoShares.size();
    }

    public void setData(List<VideoShare> videoShares) {
        this.videoShares = videoShares;
    }

    public KslAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        userDetailInfo = PersistenceUtil.getUserDetailInfo(context);
    }

    /**
     * Stops playback for a row leaving the screen and resets its item's flag. A row bound to that
     * item again then shows the cover rather than resuming.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof KslViewHolder) {
            KslViewHolder kslViewHolder = (KslViewHolder) holder;
            // Can be -1 (NO_POSITION) if the item was removed. recyclerVideoView's bounds check
            // then skips the flag reset.
            int adapterPosition = holder.getAdapterPosition();
            kslViewHolder.recyclerVideoView(adapterPosition);
        }
    }

    class KslViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.videoView)
        IjkVideoView videoView;

        @Bind(R.id.tv_play_times)
        TextView tv_play_times;

        @Bind(R.id.tv_del)
        TextView tv_del;

        @Bind(R.id.tv_share)
        TextView tv_share;

        @Bind(R.id.tv_time)
        TextView tv_time;

        @Bind(R.id.ll_share)
        LinearLayout ll_share;

        @Bind(R.id.fl_cover)
        FrameLayout fl_cover;

        @Bind(R.id.iv_cover)
        ImageView iv_cover;

        @Bind(R.id.tv_title)
        TextView tv_title;

        public KslViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(final VideoShare videoShare) {
            // 1 means play. Any other value, 0 or -1 alike, stops and releases the player, shows
            // the cover and normalises the flag to -1.
            if(videoShare.isPlaying() == 1) {
                String url = MainConfig.BaseAddress + videoShare.getVideo();
                videoView.setVideoPath(url);
                videoView.start();
                fl_cover.setVisibility(View.GONE);
                // The play count is stored as a string and bumped on every bind while the flag is
                // 1, so "41" becomes "42". Rebinding the same playing item counts again. parseInt
                // throws if the string is not a decimal integer.
                int clicks = Integer.parseInt(videoShare.getClikes());
                videoShare.setClikes(String.valueOf(clicks + 1));
            } else if(videoShare.isPlaying() == 0) {
                videoView.stopPlayback();
                videoView.release(true);
                fl_cover.setVisibility(View.VISIBLE);
                videoShare.setPlaying(-1);
            } else {
                videoView.stopPlayback();
                videoView.release(true);
                fl_cover.setVisibility(View.VISIBLE);
                videoShare.setPlaying(-1);
            }
            mImageLoader.loadImage(MainConfig.BaseAddress + videoShare.getCover(), iv_cover);

            // Listeners are reattached on every bind because holders are reused. They read
            // getAdapterPosition when the event fires, so they report the row's current position,
            // or -1 if it is detached.
            iv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnKslItemClick != null) {
                        mOnKslItemClick.onStartVideo(getAdapterPosition());
                    }
                }
            });

            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (mOnKslItemClick != null) {
                        mOnKslItemClick.onEndVideo(getAdapterPosition());
                    }
                }
            });

            tv_title.setText(videoShare.getTitle());

            // The parsed value is divided by 1000 on the last line before formatting. For example,
            // 1500000000123 becomes 1500000000.
            String yyyymmdd = videoShare.getVideoTime();
            long time = Utils.parseTime(yyyymmdd);

            // Reads the count after any increment above, so the shown number includes the current
            // play.
            tv_play_times.setText(itemView.getContext().getString(R.string.play_times, videoShare.getClikes()));
            // Shows delete only on the current user's own shares. The else branch hides it again,
            // because a reused row may have shown it for a previous item.
            if(userDetailInfo.getID().equals(videoShare.getShareUserId())) {
                tv_del.setVisibility(View.VISIBLE);
                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnKslItemClick != null) {
                            mOnKslItemClick.onClickDel(getAdapterPosition());
                        }
                    }
                });
            } else {
                tv_del.setVisibility(View.GONE);
            }

            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnKslItemClick != null) {
                        mOnKslItemClick.onShareClick(getAdapterPosition());
                    }
                }
            });

            tv_time.setText(itemView.getContext().getString(R.string.submit_video_time, Utils.formatDayTime(String.valueOf(time / 1000))));
        }

        /**
         * The bounds check tolerates -1 and any position beyond a list that has since shrunk. In
         * those cases only the player and cover are reset.
         */
        public void recyclerVideoView(int position) {
            videoView.stopPlayback();
            videoView.release(true);
            fl_cover.setVisibility(View.VISIBLE);
            if(videoShares != null && videoShares.size() > 0 && videoShares.size() > position && position >= 0)
                videoShares.get(position).setPlaying(-1);
        }
    }

    public void setOnKslItemClick(OnKslItemClick onKslItemClick) {
        mOnKslItemClick = onKslItemClick;
    }

    public interface OnKslItemClick {
        /**
         * Every method receives the adapter position at the moment of the event.
         */
        void onStartVideo(int position);

        void onEndVideo(int position);

        void onClickVideo(int position);

        void onClickDel(int position);

        void onShareClick(int position);
    }
}
