/*
 * Collects a payment password twice and hands it to the hosting AddBankCardActivity. A click on
 * btn_next runs isAllRight, which stops at the first failing check and shows a toast. Only when
 * every check passes does onClick read et_password again and pass it to addBankCard.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.page.convenience.AddBankCardActivity;

public class SetPayPasswordFragment extends LoadingViewBaseFragment implements View.OnClickListener {

    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_repeat_password)
    EditText et_repeat_password;

    /**
     * Checks run in order: the password has exactly 6 characters, the repeat has exactly 6
     * characters, and the two are equal. Example: "12345" fails the first check, while "123456"
     * with "123465" passes both length checks and fails the third. Needs the bound fields, so it
     * must run while the view exists.
     */
    private boolean isAllRight() {
        String password = et_password.getText().toString();
        String repeatPassword = et_repeat_password.getText().toString();
        if (TextUtils.isEmpty(password) || password.length() != 6) {
            Toast.makeText(getContext(), "密码不能为空或者少于六位", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(repeatPassword) || repeatPassword.length() != 6) {
            Toast.makeText(getContext(), "确认密码不能为空或者少于六位", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!repeatPassword.equals(password)) {
            Toast.makeText(getContext(), "两次密码输入不一样", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static SetPayPasswordFragment newInstance() {
        return new SetPayPasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_pay_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // et_password and et_repeat_password are null from here on, until the view is created
        // again.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    @OnClick({R.id.btn_next})
    public void onClick(View v) {
        // The activity tests come before isAllRight, so with a missing or finishing activity no
        // validation runs and no toast appears.
        if (v.getId() == R.id.btn_next) {
            if (getActivity() != null && !getActivity().isFinishing() && isAllRight()) {
                // The host must be AddBankCardActivity, or the cast that follows throws
                // ClassCastException; the text read here is the value that just passed validation.
                String password = et_password.getText().toString();
                ((AddBankCardActivity) getActivity()).addBankCard(password);
            }
        }
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
