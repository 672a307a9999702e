/*
 * Parcelable copy of nine rate and exchange settings taken from a GlobalConfigDetail, so they can
 * pass between Android components. It has getters but no setters, so the values are fixed once
 * built, either from a detail object or from a Parcel. The Parcel constructor reads the strings in
 * exactly the order writeToParcel writes them, and the two must stay in step.
 */
package info.valmelin.dzmp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalConfig implements Parcelable {
    private String paymentPercent;
    private String acquirePercent;
    private String phoneExchange;
    private String swicthFeePercent;
    private String switchPaymentPercent;
    private String switchCouponPercent;//  开关赠送优惠券比例
    private String directPayFeePercent;//  直接支付费率
    private String directPayGetCouponPercent;// 直接支付赠送优惠券比例
    private String acquireFeePercent;//  获取费率
    /**
     * Copies nine of the detail's fields and leaves out acquireFeePercentJing and ID; passing null
     * throws a NullPointerException on the first getter call.
     */
    public GlobalConfig(GlobalConfigDetail item){
        this.paymentPercent = item.getPaymentPercent();
        this.acquirePercent = item.getAcquirePercent();
        this.phoneExchange = item.getPhoneExchange();
        this.swicthFeePercent = item.getSwicthFeePercent();
        this.switchPaymentPercent = item.getSwitchPaymentPercent();
        this.switchCouponPercent =item.getSwitchCouponPercent();
        this.directPayFeePercent = item.getDirectPayFeePercent();
        this.directPayGetCouponPercent = item.getDirectPayGetCouponPercent();
        this.acquireFeePercent = item.getAcquireFeePercent();
    }

    /**
     * Reads nine strings in the same order writeToParcel writes them; adding or moving a field in
     * only one of the two methods shifts every later value into the wrong field.
     */
    protected GlobalConfig(Parcel in) {
        paymentPercent = in.readString();
        acquirePercent = in.readString();
        phoneExchange = in.readString();
        swicthFeePercent = in.readString();
        switchPaymentPercent = in.readString();
        switchCouponPercent = in.readString();
        directPayFeePercent = in.readString();
        directPayGetCouponPercent = in.readString();
        acquireFeePercent = in.readString();
    }

    /**
     * Android uses this to rebuild instances; newArray only allocates, leaving each slot null.
     */
    public static final Creator<GlobalConfig> CREATOR = new Creator<GlobalConfig>() {
        @Override
        public GlobalConfig createFromParcel(Parcel in) {
            return new GlobalConfig(in);
        }

        @Override
        public GlobalConfig[] newArray(int size) {
            return new GlobalConfig[size];
        }
    };

    public String getPaymentPercent() {
        return paymentPercent;
    }

    public String getAcquirePercent() {
        return acquirePercent;
    }

    public String getPhoneExchange() {
        return phoneExchange;
    }

    public String getSwicthFeePercent() {
        return swicthFeePercent;
    }

    public String getSwitchPaymentPercent() {
        return switchPaymentPercent;
    }

    public String getSwitchCouponPercent() {
        return switchCouponPercent;
    }

    public String getDirectPayFeePercent() {
        return directPayFeePercent;
    }

    public String getAcquireFeePercent() {
        return acquireFeePercent;
    }

    public String getDirectPayGetCouponPercent() {
        return directPayGetCouponPercent;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read contract for the Parcel constructor above.
        dest.writeString(paymentPercent);
        dest.writeString(acquirePercent);
        dest.writeString(phoneExchange);
        dest.writeString(swicthFeePercent);
        dest.writeString(switchPaymentPercent);
        dest.writeString(switchCouponPercent);
        dest.writeString(directPayFeePercent);
        dest.writeString(directPayGetCouponPercent);
        dest.writeString(acquireFeePercent);
    }
}
