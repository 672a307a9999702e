/*
 * Registration form that checks a phone number, a password typed twice and a received code, then
 * hands them to the host RegisterActivity. Tapping the code button validates the phone, asks the
 * activity to send a code and locks the button for a 60-second countdown that shows the remaining
 * seconds. Tapping register runs every check and passes the code and password to registerNext.
 * mCountDownTimer is shared by the start, reset and teardown paths, and each of them cancels it
 * before anything else touches the button.
 */
package info.valmelin.dzmp.fragment.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.user.RegisterActivity;

public class RegisterPasswordFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.btn_code)
    Button btn_code;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_pw)
    EditText et_pw;
    @Bind(R.id.et_rpw)
    EditText et_rpw;
    @Bind(R.id.et_code)
    EditText et_code;

    /**
     * Null until the first code request; on each later request the old timer is cancelled and
     * replaced.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length and tick step in milliseconds: a 60 s countdown in one-second steps.
     */
    private static final long TIMECOUNT = 60000;
    private static final long TIMEINTERVAL = 1000;


    public RegisterPasswordFragment() {
        Log.i("view", "testtest" + "RegisterPassword");

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("view", "testtest" + "onCreate");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, v);
        Log.i("view", "testtest" + "onCreateView");
        return v;
    }


    @Override
    public void onDestroyView() {
        // The timer must stop before unbind nulls btn_code, or a later tick or onFinish would
        // write to a null button.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
        Log.i("view", "testtest" + "onRegisterDestroyView");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("view", "testtest" + "onDestroy");
    }


    @OnClick({R.id.btn_code, R.id.btn_register})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_code:
                if (isRightNumber()) {
                    startCountTimer();
                }
                break;
            case R.id.btn_register:
                // The cast assumes the host is RegisterActivity. Validation runs first, so its
                // toasts appear even without a host.
                if (isAllRight() && getActivity() != null && !getActivity().isFinishing()) {
                    ((RegisterActivity) getActivity()).registerNext(et_code.getText().toString(),
                            et_pw.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    private boolean isRightNumber() {
        // Only the length is checked: exactly 11 characters, of any kind.
        if (et_phone.getText().toString().length() != 11) {
            Toast.makeText(getContext(), R.string.page_register_phone_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void startCountTimer() {

        if (getActivity() != null && !getActivity().isFinishing()) {
            ((RegisterActivity) getActivity()).getCode(et_phone.getText().toString());
        }

        // Cancels any running countdown first, so two timers never write to the button at once.
        setButtonPressed();
        mCountDownTimer = new CountDownTimer(TIMECOUNT, TIMEINTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates; for example, 42,800 ms left shows 42.
                btn_code.setText(getString(R.string.label_code_count, millisUntilFinished / TIMEINTERVAL));
            }

            @Override
            public void onFinish() {
                setButtonNormal();
            }
        }.start();
    }

    /**
     * Both onFinish and resetCodeButton end here, returning the button to its label, look and
     * enabled state.
     */
    private void setButtonNormal() {
        btn_code.setText(R.string.page_register_btn_get_code_text);
        btn_code.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_code_shape));
        btn_code.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
        btn_code.setEnabled(true);
    }

    private void setButtonPressed() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        btn_code.setEnabled(false);
        btn_code.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_code_clicked_shape));
        btn_code.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_400));
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows. The order is: a
     * phone of exactly 11 characters, both passwords 6 to 20 characters, passwords equal, code not
     * empty. A 5-character password fails at the length check even if both entries match.
     */
    public boolean isAllRight() {
        String phone = et_phone.getText().toString();
        String pw = et_pw.getText().toString();
        String rpw = et_rpw.getText().toString();
        String code = et_code.getText().toString();

        if (phone.length() != 11) {
            Toast.makeText(getContext(), R.string.page_register_phone_error, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (pw.length() < 6 || pw.length() > 20 || rpw.length() < 6 || rpw.length() > 20) {
            Toast.makeText(getContext(), R.string.invalid_password_alert, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!pw.equals(rpw)) {
            Toast.makeText(getContext(), R.string.invalid_password_not_same_alert, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getContext(), R.string.invalid_code_alert, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Stops any countdown and restores the enabled button straight away, rather than waiting for
     * onFinish.
     */
    public void resetCodeButton() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        setButtonNormal();
    }


}
