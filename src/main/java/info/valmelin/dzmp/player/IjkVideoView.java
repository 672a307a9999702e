// Stand-in for the video player widget (no video engine here): lets the callers run.
package info.valmelin.dzmp.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A plain stand-in for ijkplayer's sample IjkVideoView widget: there is no video engine here, so
 * nothing is decoded or shown and playback never completes; it only lets the callers run.
 */
public class IjkVideoView extends FrameLayout {

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
    }

    public void start() {
    }

    public void stopPlayback() {
    }

    public void release(boolean clearTargetState) {
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
    }
}
