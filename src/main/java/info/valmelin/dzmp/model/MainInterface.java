package info.valmelin.dzmp.model;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 项目的请求接口
 */

public interface MainInterface {

    /**
     * 普通get请求,参数作为查询参数
     *
     * @param cookies
     * @param url
     * @param params
     */
    @GET
    Call<String> get(@Header("Cookie") String cookies, @Url String url, @QueryMap Map<String,String> params);

    /**
     * 普通get请求,
     *
     * @param url
     * @param params
     */
    @GET
    Call<String> get(@Url String url, @QueryMap Map<String,String> params);

    /**
     * 普通get请求,请求作为url
     *
     * @param cookies
     * @param allApi_url
     */
    @GET
    Call<String> get(@Header("Cookie") String cookies, @Url String allApi_url);

    /**
     * 普通get请求,请求作为url
     *
     * @param allApi_url
     */
    @GET
    Call<String> get(@Url String allApi_url);

    /**
     * 普通get请求,RxJava处理
     *
     * @param cookies
     * @param url
     * @param params
     */
    @GET
    Observable<String> getOnRxJava(@Header("Cookie") String cookies, @Url String url, @QueryMap Map<String, String> params);

    /**
     * 普通get请求,RxJava处理
     *
     * @param url
     * @param params
     */
    @GET
    Observable<String> getOnRxJava(@Url String url, @QueryMap Map<String, String> params);


    /**
     * RxRetrofit下载文件
     *
     * @param url
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);


    /**
     * 普通post请求(模拟表单提交)
     *
     * @param cookies
     * @param url
     * @param params
     */
    @FormUrlEncoded
    @POST
    Call<String> post(@Header("Cookie") String cookies, @Url String url, @FieldMap Map<String, String> params);

    /**
     * 普通post请求(模拟表单提交)
     *
     * @param url
     * @param params
     */
    @FormUrlEncoded
    @Headers("Accept-Encoding:*")
    @POST
    Call<String> post(@Url String url, @FieldMap Map<String, String> params);
    /**
     * 上传Json数据
     *
     * @param cookies
     * @param url
     * @param body
     */
    @POST
    @Headers("Content-Type: application/json")
    Call<String> postJsonData(@Header("Cookie") String cookies, @Url String url, @Body RequestBody body);

    /**
     * 上传Json文件
     *
     * @param cookies
     * @param url
     * @param body
     */
    @POST
    @Headers("Content-Type: multipart/form-data")
    Call<String> postJsonFile(@Header("Cookie") String cookies, @Url String url, @Body RequestBody body);

    /**
     * 以PUT方式上传Json数据
     *
     * @param cookies
     * @param url
     * @param body
     */
    @PUT
    @Headers("Content-Type: application/json")
    Call<String> putJsonData(@Header("Cookie") String cookies, @Url String url, @Body RequestBody body);

    /**
     * 普通post请求(模拟表单提交),RxJava处理
     *
     * @param cookies
     * @param url
     * @param params
     */
    @FormUrlEncoded
    @POST
    Observable<String> postOnRxJava(@Header("Cookie") String cookies, @Url String url, @FieldMap Map<String, String> params);

    /**
     * 普通post请求(模拟表单提交),RxJava处理
     *
     * @param url
     * @param params
     */
    @FormUrlEncoded
    @POST
    Observable<String> postOnRxJava(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 文件、图片上传->Form表单方式提交
     *
     * @param cookie
     * @param api_url
     * @param params
     */
    @Multipart
    @POST
    Call<String> postWithFile(@Header("Cookie") String cookie, @Url String api_url, @PartMap Map<String, RequestBody> params);


    /**
     * 视频上传->Form表单方式提交
     *
     * @param cookie
     * @param params
     */
    @Multipart
    @POST("VideoShare/UploadVideo")
    Call<String> postVideo(@Header("Cookie") String cookie, @PartMap Map<String, RequestBody> params);

    /**
     * 保存上传的视频(标题、封面、视频)
     *
     * @param cookie
     * @param body
     */
    @POST("VideoShare/Save")
    @Headers("Content-Type: application/json")
    Call<String> saveVideo(@Header("Cookie") String cookie, @Body RequestBody body);

    /**
     * 文件、图片上传->Form表单方式提交
     *
     * @param headers
     * @param params
     */
    @Multipart
    @POST("File.Upload")
    Call<String> upload(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> params);

    @POST
    Call<String> postFile(@Header("Cookie") String cookie, @Url String api_url, @Body RequestBody params);


    /**
     * 普通delete请求
     *
     * @param cookie
     * @param url
     * @param params
     */
    @DELETE
    Call<String> delete(@Header("Cookie") String cookie,@Url String url, @QueryMap Map<String, String> params);

    /**
     * 普通delete请求
     *
     * @param url
     * @param params
     */
    @DELETE
    Call<String> delete(@Url String url, @QueryMap Map<String, String> params);
}
