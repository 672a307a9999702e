/*
 * Dialog that asks for a charge amount: its views are bound when the view is created and released
 * when it is destroyed, and pressing confirm hands the non-empty entered text to whichever host
 * implements OnChargeConfirm, then closes the dialog.
 */
package info.valmelin.dzmp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;

public class ChargeDialogFragment extends DialogFragment implements View.OnClickListener {

    public static ChargeDialogFragment newInstance(){
        return new ChargeDialogFragment();
    }

    @Bind(R.id.et_charge_money) EditText et_charge_money;
    @Bind(R.id.btn_confirm) TextView btn_confirm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and a dialog theme with a minimum width.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_charge,container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @OnClick(R.id.btn_confirm)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                // The text is passed on as typed; no number parsing or range check happens here.
                String money = et_charge_money.getText().toString();
                if(!TextUtils.isEmpty(money)){
                    // The hosting activity takes priority; the parent fragment is only tried when
                    // the activity is missing, finishing or not an OnChargeConfirm.
                    if( getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnChargeConfirm ){
                        OnChargeConfirm chargeConfirm = (OnChargeConfirm) getActivity();
                        chargeConfirm.onCharge(money);
                    }else if(getParentFragment() != null && getParentFragment() instanceof OnChargeConfirm){
                        OnChargeConfirm chargeConfirm = (OnChargeConfirm) getParentFragment();
                        chargeConfirm.onCharge(money);
                    }
                }
                // Runs whether or not the amount was empty or a receiver was found, so an empty
                // confirm just closes the dialog.
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the activity or parent fragment that should receive the entered amount.
     */
    public interface OnChargeConfirm{
        void onCharge(String money);
    }



}
