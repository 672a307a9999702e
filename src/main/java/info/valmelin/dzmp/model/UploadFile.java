/*
 * Sends one file as an octet-stream body through MainManager's upload call and reports the outcome
 * through OnUploadFileCallback. uploadFile enqueues the call and returns at once; the callback
 * fires later.
 */
package info.valmelin.dzmp.model;

import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadFile {

    public interface OnUploadFileCallback {
        void uploadSuccess(Object object);
        void uploadFail(Object object);
    }

    public static void uploadFile(File file ,OnUploadFileCallback onUploadFileCallback) {
        Map<String,RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The key carries a quote-and-filename segment after upfile, so the file's name travels
        // inside the part key itself; file must be non-null because its name is read here.
        params.put("upfile\"; filename=\"" + file.getName(), requestBody);
        Map<String,String> headerMap = new HashMap<>();
        MainManager.getMainInterface2().upload(headerMap, params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Success needs the status read from the body to pass Utils.checkStatus; otherwise
                // the same body goes to uploadFail.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))){
                    onUploadFileCallback.uploadSuccess(response.body());
                } else {
                    onUploadFileCallback.uploadFail(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure passes null, unlike a rejected status, which passes the
                // body.
                onUploadFileCallback.uploadFail(null);
            }
        });
    }
}
