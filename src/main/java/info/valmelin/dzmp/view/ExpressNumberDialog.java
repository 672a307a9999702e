/*
 * A bottom popup dialog that asks for a tracking number for one Express. The Express comes through
 * the arguments and is read in onCreate. onCreateDialog inflates the layout, binds the views and
 * sends both clicks to onClick. Back dismisses the dialog. Confirm rejects empty text with a toast
 * and keeps the dialog open; otherwise it passes the number and the Express to the callback
 * registered through setExpressNumber, then dismisses.
 */
package info.valmelin.dzmp.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.widget.BottomPopupDialog;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Express;

public class ExpressNumberDialog extends DialogFragment implements View.OnClickListener {

    private static final String EXPRESS = "express";

    @Bind(R.id.iv_back) ImageView iv_back;
    @Bind(R.id.btn_confirm) Button btn_confirm;
    @Bind(R.id.et_express_no) EditText et_express_no;

    private Express express;
    private ExpressNumberCallBack mExpressNumberCallBack;

    public interface ExpressNumberCallBack{
        void onEnterExpressNumber(String expressNumber, Express express);
    }

    public static ExpressNumberDialog newInstance(Express express) {
        ExpressNumberDialog numberDialog = new ExpressNumberDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXPRESS, express);
        numberDialog.setArguments(bundle);
        return numberDialog;
    }

    /**
     * The callback is held only in a field, not in the arguments.
     */
    public void setExpressNumber(ExpressNumberCallBack expressNumberCallBack) {
        this.mExpressNumberCallBack = expressNumberCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        express = getArguments().getParcelable(EXPRESS);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent because the dialog supplies the container.
        View view = View.inflate(getContext(), R.layout.dialog_express_number, null);
        ButterKnife.bind(this, view);

        iv_back.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        return new BottomPopupDialog(getContext())
                .setView(view)
                .create();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            String number = et_express_no.getText().toString();
            // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces
            // is accepted.
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(getContext(), "订单编号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // With no callback set, confirm still dismisses the dialog.
            if (mExpressNumberCallBack != null) {
                mExpressNumberCallBack.onEnterExpressNumber(number, express);
            }
            dismiss();
        }
    }

}
