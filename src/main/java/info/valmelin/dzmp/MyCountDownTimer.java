/*
 * Counts down on a button: each tick disables it and shows the remaining whole seconds, and the
 * finish callback restores its label and enables it again.
 */
package info.valmelin.dzmp;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时: 计时中按钮不可点并显示剩余秒数, 结束后恢复
 */
public class MyCountDownTimer extends CountDownTimer {

    private final Button button;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, e.g. 59999 ms left shows as 59.
        button.setText(button.getContext().getString(R.string.label_code_count, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setText(R.string.page_register_btn_get_code_text);
        button.setEnabled(true);
    }
}
