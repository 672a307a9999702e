// A stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (not the real library): the player type and its completion callback.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
