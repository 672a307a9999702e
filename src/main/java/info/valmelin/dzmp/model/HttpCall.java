/*
 * Builds one Retrofit Call<String> through MainManager, choosing the call type by which
 * constructor is used, and relays its result to an HttpCallListener. Nothing is sent until
 * setOnHttpCallListener stores the listener and enqueues the call. onResponse reads a status from
 * the body with GsonUtil. It routes SESSION_TIMEOUT to onSessionTimeOut and every other status to
 * onSuccess, while transport errors go to onFailure.
 */
package info.valmelin.dzmp.model;

import android.net.Uri;
import android.text.TextUtils;
import android.tracetool.TTrace;
import android.util.Log;

import info.valmelin.dzmp.model.util.GsonUtil;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**封装逻辑流程类*/
public class HttpCall implements Callback<String>{

    /**
     * Stays null when no branch in a constructor matches the method string. In that case
     * setOnHttpCallListener sends nothing and isCallCanceled returns false.
     */
    private Call<String> call;

    /**
     * Used only in log text. For Get it keeps the base address without the query string, because
     * the constructor appends the query to its parameter, not to this field.
     */
    private String url;

    private HttpCallListener<String> mHttpCallListener;

    public HttpCall(String url, Map<String,String> RequestParams, String method) {
        String test = "";
        for (String key : RequestParams.keySet()) {
            test += key + "/";
        }
        TTrace.debug().send("客户端-"+url+"/"+test);

        this.url = url;
        // Method names are compared case-sensitively, and any value other than "Post" or "Get"
        // falls through to a delete request.
        if (method.equals("Post")){
            call = MainManager.PostData(url, RequestParams);
        }
        else if (method.equals("Get")){
            String test_url="";
            // Builds the query in the map's iteration order: {a=1, b=x y} gives "?a=1&b=x%20y",
            // and an empty map adds nothing.
            for (Map.Entry<String, String> entry: RequestParams.entrySet()){
                if (TextUtils.isEmpty(test_url))
                    test_url = "?"+Uri.encode(entry.getKey())+"="+Uri.encode(entry.getValue());
                else
                    test_url = test_url+"&"+Uri.encode(entry.getKey())+"="+Uri.encode(entry.getValue());
            }
            url = url+test_url;
            Log.i("view", "testtestUrl="+url);
            call = MainManager.GetData(url);
        }
        else{
            call = MainManager.DeleteData(url, RequestParams);
        }
    }

    public HttpCall(String sessionId,String api_url, Map<String, String> params, String method) {
        String test = "";
        for (String key : params.keySet()) {
            test += key + "/";
        }
        TTrace.debug().send("客户端-"+api_url +"/"+test);
        this.url = api_url;
        if (method.equals("Post")){
            call = MainManager.PostDataWithHeader(sessionId,api_url, params);
        }
        else if (method.equals("Get")){
            String test_url="";
            for (Map.Entry<String, String> entry: params.entrySet()){
                if (TextUtils.isEmpty(test_url))
                    test_url = "?"+Uri.encode(entry.getKey())+"="+Uri.encode(entry.getValue());
                else
                    test_url = test_url+"&"+Uri.encode(entry.getKey())+"="+Uri.encode(entry.getValue());
            }
            api_url = api_url+test_url;
            Log.i("view", "testtestUrl="+api_url);
            call = MainManager.GetDataWithHeader(sessionId,api_url);
        }
        else if (method.equals("Delete")){
            call = MainManager.DeleteDataWithHeader(sessionId,api_url, params);
        }
    }

    public HttpCall(String sessionId,String api_url, Map<String, RequestBody> params) {
        String test = "";
        for (String key : params.keySet()) {
            // Every map value must be non-null, because toString is called on each one for the
            // log.
            test += key + "=" + params.get(key).toString()+"/";
        }
        TTrace.debug().send("客户端-"+api_url +"/"+test);
        this.url = api_url;
        call = MainManager.PostDataAndFileWithHeader(sessionId,api_url,params);
    }

    public HttpCall(String sessionId, String api_url, RequestBody params,boolean IsFileUpLoad) {
        TTrace.debug().send("客户端-"+api_url +"/"+params);
        this.url = api_url;
        if (!IsFileUpLoad) {
            call = MainManager.postJsonData(sessionId, api_url, params);
        }else {
            call = MainManager.postJsonFile(sessionId, api_url, params);
        }
    }

    public HttpCall(String sessionId, String api_url, RequestBody params, String Method ) {
        TTrace.debug().send("客户端-"+api_url +"/"+params);
        this.url = api_url;
        // Only lowercase "put" creates a call; any other value leaves call null.
        if (Method.equals("put")){
            call = MainManager.putJsonData(sessionId,api_url, params);
        }
    }

    public HttpCall(String sessionId, String api_url, RequestBody params) {
        TTrace.debug().send("客户端-"+api_url );
        this.url = api_url;
        call = MainManager.PostFile(sessionId,api_url,params);
    }

    /**
     * Registering the listener is what starts the request. A Retrofit call can run only once, so
     * registering a second time throws IllegalStateException.
     */
    public void setOnHttpCallListener(HttpCallListener<String> httpCallListener){
        if (call != null) {
            mHttpCallListener = httpCallListener;
            call.enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (mHttpCallListener != null) {
            TTrace.debug().send("服务器-"+url+":"+response.body());
            String status = GsonUtil.getStatus(response.body());
            if (status.equals("SESSION_TIMEOUT")){
                mHttpCallListener.onSessionTimeOut();
            }
            else{
                Log.i("view", "onResponse服务器-"+url+":"+response.body());
                // Every status other than SESSION_TIMEOUT, error codes included, reaches
                // onSuccess, so the listener must check the body itself.
                mHttpCallListener.onSuccess(call, response);
            }
        }


    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (mHttpCallListener != null) {
            mHttpCallListener.onFailure(call, t);
        }
    }

    public void cancel() {
        // Cancels only after the call has been enqueued; before setOnHttpCallListener, isExecuted
        // is false and this does nothing.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    public boolean isCallCanceled() {
        if (call != null)
            return call.isCanceled();
        return false;
    }
    
    /**
     * 调用取消
     */
    public void loadingViewBackCancel() {
        // Unlike cancel, this also acts before the call is enqueued, and skips only calls that are
        // already canceled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
