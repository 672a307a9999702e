/*
 * Fires one listener callback once every request in a keyed map has reported success or failure.
 * The counter starts at the map size, each report for a key present in the map decrements it, and
 * onCallEnd runs when the counter reaches exactly zero, on the thread that made the final report.
 */
package info.valmelin.dzmp.model.util;

import android.util.Log;

import info.valmelin.dzmp.model.HttpCall;

import java.util.Map;

/**
 * 同时请多个http,在所有http结束之后回调
 */

public class MergeHttpCall {

    private int count = 0;
    private final MergeHttpCallEndListener mMergeHttpCallEndListener;
    private Map<String,HttpCall> httpCallMap;

    public MergeHttpCall(MergeHttpCallEndListener mergeHttpCallEndListener,Map<String,HttpCall> httpCallMap){
        this.mMergeHttpCallEndListener = mergeHttpCallEndListener;
        this.httpCallMap = httpCallMap;
        // The map size is read once, so keys added later do not raise the count; a null map throws
        // here, which instance() guards against.
        this.count = httpCallMap.size();
    }

    /**
     * 实例化对象
     * @param mergeHttpCallEndListener
     * @param httpCallMap
     * @return
     */
    public static MergeHttpCall instance(MergeHttpCallEndListener mergeHttpCallEndListener,Map<String,HttpCall> httpCallMap) {
        if(httpCallMap==null){
            Log.e("MergeHttpCall", "网络请求队列为空");
            return null;
        }
        MergeHttpCall mMergeHttpCall = new MergeHttpCall(mergeHttpCallEndListener,httpCallMap);
        return mMergeHttpCall;
    }

    /**
     * key 请求成功回调
     * @param key
     */
    public void callSuccess(String key){
        if(httpCallMap!=null){
            // Unknown keys are ignored, but a key reported twice counts twice, so each key must be
            // reported exactly once.
            if(httpCallMap.containsKey(key)){
                httpCount();
            }
        }
    }

    /**
     * key 请求失败回调
     * @param key
     */
    public void callFail(String key){
        if(httpCallMap!=null){
            if(httpCallMap.containsKey(key)){
                httpCount();
            }
        }
    }

    /**
     * Synchronized so that concurrent reports cannot lose a decrement. Example: with three keys
     * the third report takes count from 1 to 0 and fires; an empty map never fires because no key
     * can match.
     */
    private synchronized void httpCount(){
        count--;
        if((count==0)&&(mMergeHttpCallEndListener!=null)){
            mMergeHttpCallEndListener.onCallEnd();
        }
    }
}
