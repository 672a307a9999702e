// A stand-in for the Alipay SDK's pay task com.alipay.sdk.app.PayTask (not the real SDK, which no registry serves): Alipay is a billing service that can't be had here, so every payment comes back failed, unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks as the real task does while the payment runs; answers the raw result "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={支付宝不可用,订单未支付};result={}";
    }
}
