/*
 * Collects a PIN through a custom keypad, or a fingerprint where one is enrolled, and reports
 * PASS, DENY or CANCEL to the hosting activity. Each keypad press updates both currentPIN and the
 * PinView dots. When PinView reports the PIN is complete, onComplete locks the keypad and builds a
 * server request. The server's reply either passes or goes through deny, which flashes an error,
 * clears the PIN and unlocks the keypad. Every outcome, including fingerprint success and
 * cancellation, goes through onResult, which forwards it only if the activity implements
 * TwoFactorAuthentication.OnResultListener.
 */
package info.valmelin.dzmp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.widget.BottomPopupDialog;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.TwoFactorAuthentication;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.view.widget.FingerprintFragment;
import info.valmelin.dzmp.view.widget.NumberKeyboard;
import info.valmelin.dzmp.view.widget.PinView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 双重验证对话框
 */
public class TwoFactorAuthenticationDialogFragment extends DialogFragment implements
        NumberKeyboard.OnButtonClickListener, PinView.OnCompleteInputListener,
        TwoFactorAuthentication.OnResultListener, FingerprintFragment.Callback {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.pinView)
    PinView pinView;
    @Bind(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;

    /**
     * Digits entered so far. It must stay in step with the PinView count, so every change to one
     * is mirrored on the other.
     */
    private String currentPIN = "";

    /**
     * Server request built in onComplete; kept in a field so the request object stays referenced
     * while its callbacks are pending.
     */
    private HttpCall verifyHttpCall;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_two_factor_authentication, container, false);
        ButterKnife.bind(this, view);
        numberKeyboard.setOnButtonClickListener(this);
        pinView.setOnCompleteInputListener(this);
        // The fingerprint child fragment is added only when the device has a sensor and at least
        // one enrolled fingerprint; otherwise only the keypad is offered.
        if (FingerprintManagerCompat.from(getContext()).isHardwareDetected() && FingerprintManagerCompat.from(getContext()).hasEnrolledFingerprints()) {
            getChildFragmentManager().beginTransaction().add(R.id.fragmentContainer, FingerprintFragment.newInstance()).commit();
        }
        // Window features must be requested before the dialog receives its content, which happens
        // after onCreateView returns, so the title bar is removed here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touching outside does not close the dialog, but the Back key still cancels it, and the
        // listener turns that into a CANCEL result.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onResult(TwoFactorAuthentication.Result.CANCEL);
            }
        });
        BottomPopupDialog.process(getDialog());
    }

    /**
     * 获取DialogFragment实例
     *
     * @return DialogFragment
     */
    public static DialogFragment newInstance() {
        return new TwoFactorAuthenticationDialogFragment();
    }

    @Override
    public void onClick(int index) {
        switch (index) {
            // Delete always steps the dots back, but trims the PIN only when it is not empty.
            case 67: {//删除
                pinView.backward();
                if (currentPIN.length() > 0) {
                    currentPIN = currentPIN.substring(0, currentPIN.length() - 1);
                }
            }
            break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16: {
                // Digit keys map to their digit by subtracting 7, so index 7 appends "0" and index
                // 16 appends "9". Any other index is ignored.
                currentPIN += String.valueOf(index - 7);
                pinView.forward();
            }
            break;
        }
    }

    @Override
    public void onComplete() {
        // Clearing the listener blocks further keypad input while the request is outstanding; deny
        // restores it.
        numberKeyboard.setOnButtonClickListener(null);
        String session = PersistenceUtil.getSession(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("secondary", currentPIN);
        verifyHttpCall = new HttpCall(session, "User.SecondaryLogin", params, "Post");
        verifyHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                // The status comparison ignores case, so "ok" also passes; any other status is
                // treated as a wrong PIN.
                if (status.toUpperCase().equals("OK")) {
                    onResult(TwoFactorAuthentication.Result.PASS);

                } else {
                    deny();
                }
            }

            @Override
            public void onSessionTimeOut() {
                PersistenceUtil.clear(getContext());
                Intent intent = new Intent(getContext(), UserLoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes all existing activities, so the login screen
                // becomes the only one and Back cannot return here after the session was cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or transport failure is reported as DENY, just like a rejected PIN.
                deny();
            }
        });

    }

    /**
     * 拒绝
     */
    private void deny() {
        // The current title text and colour are captured so the runnable below can restore them
        // 1000 ms after showing the failure message in a fixed colour.
        final int titleColor = txt_title.getCurrentTextColor();
        final String title = txt_title.getText().toString();
        txt_title.setText("密码验证失败");
        txt_title.setTextColor(0xfff4511e);
        txt_title.postDelayed(new Runnable() {
            @Override
            public void run() {
                txt_title.setText(title);
                txt_title.setTextColor(titleColor);
            }
        }, 1000);
        // Resetting the PIN, the dots and the keypad listener together lets the user start a new
        // attempt from an empty state.
        currentPIN = "";
        pinView.setInputtedPinCount(0);
        numberKeyboard.setOnButtonClickListener(this);
        onResult(TwoFactorAuthentication.Result.DENY);
    }


    /**
     * 校验密码
     */
    public void verifyPIN() {
        // Checks the PIN locally through TwoFactorAuthentication.verify, with the same PASS or
        // deny outcome as the server path.
        if (TwoFactorAuthentication.verify(currentPIN)) {
            onResult(TwoFactorAuthentication.Result.PASS);
        } else {
            deny();
        }
    }

    @OnClick(R.id.btn_back)
    void onBackClick() {
        // dismiss does not fire the cancel listener set in onStart, so CANCEL is reported here
        // explicitly and only once.
        dismiss();
        onResult(TwoFactorAuthentication.Result.CANCEL);
    }

    @Override
    public void onResult(TwoFactorAuthentication.Result result) {
        TwoFactorAuthentication.OnResultListener listener = null;
        // If the host activity does not implement the listener, the result is dropped.
        if (getActivity() instanceof TwoFactorAuthentication.OnResultListener) {
            listener = (TwoFactorAuthentication.OnResultListener) getActivity();
        }
        if (listener != null) {
            switch (result) {
                case PASS:
                    listener.onResult(TwoFactorAuthentication.Result.PASS);
                    break;
                case DENY:
                    listener.onResult(TwoFactorAuthentication.Result.DENY);
                    break;
                case CANCEL:
                    listener.onResult(TwoFactorAuthentication.Result.CANCEL);
                    break;
            }
        }
    }

    @Override
    public void onAuthenticated() {
        // A successful fingerprint gives the same PASS as a correct PIN.
        onResult(TwoFactorAuthentication.Result.PASS);
    }

    @Override
    public void onError() {

    }
}
