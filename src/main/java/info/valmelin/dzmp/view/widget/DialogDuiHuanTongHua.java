/*
 * Shows a dialog with the available amount taken from its argument and an input for the amount to
 * exchange. On confirm, the input must parse as a positive decimal. A valid raw string goes to the
 * hosting activity through OnConfirmDuihuan, and then the dialog closes. Instances must come from
 * newInstance, because onCreate reads the amount from the arguments bundle.
 */
package info.valmelin.dzmp.view.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.util.Utils;

import java.math.BigDecimal;

public class DialogDuiHuanTongHua extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.et_shue)
    EditText et_shue;
    @Bind(R.id.tv_shue)
    TextView tv_shue;
    private String shue;

    public static DialogDuiHuanTongHua newInstance(String shue) {
        DialogDuiHuanTongHua fragment = new DialogDuiHuanTongHua();
        Bundle bundle = new Bundle();
        bundle.putString("shue", shue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null unless the fragment was built through newInstance, so any other
        // creation path fails here.
        shue = getArguments().getString("shue");
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog_MinWidth);

    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow();
        // A tap outside the dialog or the back key both dismiss it without calling the listener.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_duihuan_tonghua, container, false);
        // Binding must come before tv_shue is used, or the field is still null.
        ButterKnife.bind(this, view);
        tv_shue.setText("可兑换数额:" + Utils.parseMoney(shue));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String money = et_shue.getText().toString();
            // isEmpty runs first, so BigDecimal never gets an empty string. Zero and negative
            // amounts are refused, and the dialog stays open.
            boolean invalid;
            try {
                // For example, "12.5" passes, while "0.00" and "-3" fail on signum. "abc" and " 5"
                // throw and count as invalid. "1e3" is accepted and forwarded unchanged.
                invalid = TextUtils.isEmpty(money) || new BigDecimal(money).signum() <= 0;
            } catch (NumberFormatException e) {
                invalid = true;
            }
            if (invalid) {
                Toast.makeText(getContext(), "请输入正确的兑换金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a live activity that implements OnConfirmDuihuan receives the amount. Otherwise
            // the dialog still closes and the input is lost.
            if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnConfirmDuihuan) {
                ((OnConfirmDuihuan) getActivity()).onConfirmDuihuan(money);
            }
            dismiss();
        }
    }


    public interface OnConfirmDuihuan {
        void onConfirmDuihuan(String money);
    }
}
