/*
 * Runs an Alipay payment and reports its outcome. run calls PayTask.pay with the order string,
 * which blocks until the SDK returns, so run belongs on a worker thread. The raw result string is
 * posted to mHandler, which parses it into a PayResult and maps its status to one of the three
 * AlipayCallback methods plus a Toast. The handler is built with the no-argument constructor
 * during field initialization, so it is tied to the looper of the thread that constructs this
 * object; construct it on the main thread.
 */
package info.valmelin.dzmp.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import info.valmelin.dzmp.model.PayResult;

public class AlipayRunnable implements Runnable {

    private static final int SDK_PAY_FLAG = 1;
    private final String orderInfo;
    private final AlipayCallback mAlipayCallback;
    private final Activity mActivity;
    public AlipayRunnable(Activity activity,String orderInfo, AlipayCallback alipayCallback) {
        this.orderInfo = orderInfo;
        mActivity = activity;
        mAlipayCallback = alipayCallback;
    }

    @Override
    public void run() {
        mHandler.sendMessage(mHandler.obtainMessage(SDK_PAY_FLAG, new PayTask(mActivity).pay(orderInfo, true)));
    }

    @SuppressLint ("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // "9000" means paid, "6001" means cancelled by the user
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The callback is optional; the Toast is shown whether or not one was
                        // given.
                        if (mAlipayCallback != null) {
                            mAlipayCallback.onAlipaySuccess(payResult);
                        }
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        if (mAlipayCallback != null) {
                            mAlipayCallback.onAliPayCancel();
                        }
                        Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        // Every other status, including a null one, lands here, since
                        // TextUtils.equals treats null as unequal to both codes.
                        if (mAlipayCallback != null) {
                            mAlipayCallback.onAlipayFail();
                        }
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public interface AlipayCallback {
        void onAliPayCancel();

        void onAlipayFail();

        void onAlipaySuccess(PayResult payResult);
    }
}
