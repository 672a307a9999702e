/*
 * Builds three static Retrofit clients once, when the class loads, and exposes static wrappers
 * that turn a relative path plus a body or query map into a request on MainInterface. Every
 * wrapper goes through getMainInterface, the client with both the scalars converter and the RxJava
 * adapter, and puts MainConfig.ServiceAddress in front of the path it is given. Call results come
 * back unexecuted, so the caller decides whether to execute or enqueue them. Observable results
 * start the request only when subscribed.
 */
package info.valmelin.dzmp.model;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

public class MainManager {
    /**
     * Default client: the scalars converter lets interface methods send and receive plain String
     * bodies, and the RxJava adapter lets them return Observable.
     */
    private static retrofit2.Retrofit retrofit = new retrofit2.Retrofit
            .Builder()
            .baseUrl(MainConfig.ServiceAddress)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    /**
     * Same base address and converter as the default client but no RxJava call adapter, so only
     * interface methods that don't return Observable can be invoked through getMainInterface2.
     */
    private static retrofit2.Retrofit retrofit_upload = new retrofit2.Retrofit
            .Builder()
            .baseUrl(MainConfig.ServiceAddress)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build();

    /**
     * Points at MainConfig.BaseAddress instead of ServiceAddress and has no scalars converter, so
     * String bodies are not converted here; Retrofit's built-in converters cover raw response
     * bodies.
     */
    private static retrofit2.Retrofit retrofit_download = new retrofit2.Retrofit.Builder()
            .baseUrl(MainConfig.BaseAddress)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    public static MainInterface getMainInterface2(){
        return retrofit_upload.create(MainInterface.class);
    }

    /**
     * retrofit.create builds a new proxy on every call; a caller that keeps the result avoids
     * repeating that step.
     */
    public static MainInterface getMainInterface(){
        return retrofit.create(MainInterface.class);
    }

    public static MainInterface getDownloadMainInterface(){
        return retrofit_download.create(MainInterface.class);
    }

    /**
     * The final address is plain concatenation with no separator added: a url of "user/list"
     * yields ServiceAddress directly followed by "user/list", so any needed slash has to come from
     * one of the two.
     */
    public static Call<String> PostData(String url, Map<String,String> body){
        return getMainInterface().post(MainConfig.ServiceAddress+url,body);
    }

    public static Call<String> PostDataWithHeader(String token, String url, Map<String, String> body){
        return getMainInterface().post(token,MainConfig.ServiceAddress+url,body);
    }

    public static Call<String> PostDataAndFileWithHeader(String token, String url, Map<String, RequestBody> body){
        return getMainInterface().postWithFile(token,MainConfig.ServiceAddress+url,body);
    }

    public static Observable<String> PostDataOnRxJava(String url, Map<String,String> body){
        return getMainInterface().postOnRxJava(MainConfig.ServiceAddress+url,body);
    }

    public static Observable<String> PostDataOnRxJavaWithHeader(String url, Map<String,String> body){
        return getMainInterface().postOnRxJava(MainConfig.ServiceAddress+url,body);
    }

    public static Call<String> GetData(String url, Map<String,String> params){
        return getMainInterface().get(MainConfig.ServiceAddress+url, params);
    }

    public static Call<String> GetData(String url){
        return getMainInterface().get(MainConfig.ServiceAddress+url);
    }

    public static Call<String> GetDataWithHeader(String token,String url, Map<String,String> params){
        return getMainInterface().get(token,MainConfig.ServiceAddress+url, params);
    }

    public static Call<String> GetDataWithHeader(String token,String url){
        return getMainInterface().get(token,MainConfig.ServiceAddress+url);
    }


    public static Call<String> DeleteData(String url, Map<String,String> params){
        return getMainInterface().delete(MainConfig.ServiceAddress+url, params);
    }

    public static Call<String> DeleteDataWithHeader(String token,String url, Map<String,String> params){
        return getMainInterface().delete(token, MainConfig.ServiceAddress+url, params);
    }


    /**
     * The adapter factory is created without a scheduler, so subscribing runs the request on the
     * subscribing thread unless subscribeOn moves it.
     */
    public static Observable<String> GetDataOnRxJava(String url,Map<String,String> params){
        return getMainInterface().getOnRxJava(MainConfig.ServiceAddress+url,params);
    }

    public static Call<String> PostFile(String token,String url, RequestBody file){
        return getMainInterface().postFile(token, MainConfig.ServiceAddress+url,file);
    }

    public static Call<String> postJsonData(String auth,String url,RequestBody body){
        return getMainInterface().postJsonData(auth, MainConfig.ServiceAddress+url,body);
    }

    public static Call<String> putJsonData(String auth, String url, RequestBody body){
        return getMainInterface().putJsonData(auth,MainConfig.ServiceAddress+url,body);
    }

    public static Call<String> postJsonFile(String auth,String url,RequestBody body){
        return getMainInterface().postJsonFile(auth,MainConfig.ServiceAddress+url,body);
    }
}
