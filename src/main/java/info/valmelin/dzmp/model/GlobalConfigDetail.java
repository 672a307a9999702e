/*
 * Model for the global rate settings, filled either from a Parcel or from the server response to
 * the "GlobalConfig/GetDetail" request. getDetail builds an HttpCall with the stored session and
 * empty GET parameters, then registers a listener. The listener checks the response status, turns
 * the data element into a new GlobalConfigDetail with Gson, and reports through the OnGetDetail
 * callback set by setOnGetDetail. The result goes to a new object, not into the one getDetail was
 * called on. The Parcel form carries eleven strings but not the callback.
 */
package info.valmelin.dzmp.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class GlobalConfigDetail implements Parcelable {
    private String paymentPercent;
    private String acquirePercent;
    private String phoneExchange;
    private String swicthFeePercent;
    private String switchPaymentPercent;
    private String switchCouponPercent;//  开关赠送优惠券比例
    private String directPayFeePercent;//  直接支付费率
    private String directPayGetCouponPercent;// 直接支付赠送优惠券比例
    private String acquireFeePercent;//  获取费率
    private String acquireFeePercentJing;//  获取费率(精选)
    private String ID;
    /**
     * Read only when a response or failure arrives, so it must be set before then, or the result
     * is dropped.
     */
    private OnGetDetail mOnGetDetail;

    /**
     * Exactly one of the three methods is called per outcome, and only if a callback is set when
     * it arrives.
     */
    public interface OnGetDetail {
        void onSuccess(GlobalConfigDetail item);

        void onSessionTimeOut();

        void onFail();
    }

    /**
     * Needed so Gson can build instances while parsing the response.
     */
    public GlobalConfigDetail() {
    }

    /**
     * Reads eleven strings, two more than GlobalConfig, in the same order writeToParcel writes
     * them; the callback field is not restored and stays null.
     */
    protected GlobalConfigDetail(Parcel in) {
        paymentPercent = in.readString();
        acquirePercent = in.readString();
        phoneExchange = in.readString();
        swicthFeePercent = in.readString();
        switchPaymentPercent = in.readString();
        switchCouponPercent = in.readString();
        directPayFeePercent = in.readString();
        directPayGetCouponPercent = in.readString();
        acquireFeePercent = in.readString();
        acquireFeePercentJing = in.readString();
        ID = in.readString();
    }

    public static final Creator<GlobalConfigDetail> CREATOR = new Creator<GlobalConfigDetail>() {
        @Override
        public GlobalConfigDetail createFromParcel(Parcel in) {
            return new GlobalConfigDetail(in);
        }

        @Override
        public GlobalConfigDetail[] newArray(int size) {
            return new GlobalConfigDetail[size];
        }
    };

    public String getPaymentPercent() {
        return paymentPercent;
    }

    public void setPaymentPercent(String paymentPercent) {
        this.paymentPercent = paymentPercent;
    }

    public String getAcquirePercent() {
        return acquirePercent;
    }

    public void setAcquirePercent(String acquirePercent) {
        this.acquirePercent = acquirePercent;
    }

    public String getPhoneExchange() {
        return phoneExchange;
    }

    public void setPhoneExchange(String phoneExchange) {
        this.phoneExchange = phoneExchange;
    }

    public String getSwicthFeePercent() {
        return swicthFeePercent;
    }

    public void setSwicthFeePercent(String swicthFeePercent) {
        this.swicthFeePercent = swicthFeePercent;
    }

    public String getSwitchPaymentPercent() {
        return switchPaymentPercent;
    }

    public void setSwitchPaymentPercent(String switchPaymentPercent) {
        this.switchPaymentPercent = switchPaymentPercent;
    }

    public String getSwitchCouponPercent() {
        return switchCouponPercent;
    }

    public void setSwitchCouponPercent(String switchCouponPercent) {
        this.switchCouponPercent = switchCouponPercent;
    }

    public String getDirectPayFeePercent() {
        return directPayFeePercent;
    }

    public void setDirectPayFeePercent(String directPayFeePercent) {
        this.directPayFeePercent = directPayFeePercent;
    }

    public String getDirectPayGetCouponPercent() {
        return directPayGetCouponPercent;
    }

    public void setDirectPayGetCouponPercent(String directPayGetCouponPercent) {
        this.directPayGetCouponPercent = directPayGetCouponPercent;
    }

    public String getAcquireFeePercent() {
        return acquireFeePercent;
    }

    public void setAcquireFeePercent(String acquireFeePercent) {
        this.acquireFeePercent = acquireFeePercent;
    }

    public String getAcquireFeePercentJing() {
        return acquireFeePercentJing;
    }

    public void setAcquireFeePercentJing(String acquireFeePercentJing) {
        this.acquireFeePercentJing = acquireFeePercentJing;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Uses no parameters and sends the session from persistent storage. The callback reports a new
     * object, not this one.
     */
    public void getDetail(Context context){
        final HashMap<String, String> params = new HashMap<>();
        HttpCall httpCall = new HttpCall(PersistenceUtil.getSession(context),"GlobalConfig/GetDetail",params,Constant.GET);
        httpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view","testtestGetGlobalConfig="+response.body());
                // The status is pulled out of the raw body before the data, so a bad status never
                // reaches the Gson parsing step.
                String status = GsonUtil.getStatus(response.body());
                if(Utils.checkStatus(status)){
                    JsonElement dataValue = GsonUtil.getDataObject(response.body());
                    // Gson maps JSON keys to the field names as declared here, so a renamed field
                    // stops receiving its value.
                    GlobalConfigDetail item = new Gson().fromJson(dataValue,GlobalConfigDetail.class);
                    // A null parse result goes to onFail, so onSuccess never receives null.
                    if(mOnGetDetail!=null){
                        if(item!=null)
                        mOnGetDetail.onSuccess(item);
                        else
                            mOnGetDetail.onFail();
                    }
                }else if(mOnGetDetail!=null){
                    mOnGetDetail.onFail();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if(mOnGetDetail!=null)
                    mOnGetDetail.onFail();
            }

            @Override
            public void onSessionTimeOut() {
                if(mOnGetDetail!=null)
                    mOnGetDetail.onSessionTimeOut();
            }
        });
    }

    /**
     * Replaces any earlier callback; passing null silences all results from then on.
     */
    public void setOnGetDetail(OnGetDetail onGetDetail){
        mOnGetDetail = onGetDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; the callback is never written.
        dest.writeString(paymentPercent);
        dest.writeString(acquirePercent);
        dest.writeString(phoneExchange);
        dest.writeString(swicthFeePercent);
        dest.writeString(switchPaymentPercent);
        dest.writeString(switchCouponPercent);
        dest.writeString(directPayFeePercent);
        dest.writeString(directPayGetCouponPercent);
        dest.writeString(acquireFeePercent);
        dest.writeString(acquireFeePercentJing);
        dest.writeString(ID);
    }
}
