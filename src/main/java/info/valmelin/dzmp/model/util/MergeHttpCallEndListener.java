package info.valmelin.dzmp.model.util;

/**
 * 网络请求结束回调监听器
 */

public interface MergeHttpCallEndListener {
    /**
     * 所有请求完毕后的回调
     */
    public void onCallEnd();
}
