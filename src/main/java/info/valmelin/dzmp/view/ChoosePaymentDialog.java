/*
 * Bottom popup for choosing a payment channel: its views are bound when the popup is built, and
 * clicks arrive at onClick through the generated binder. Back closes the popup, while confirm
 * checks that a channel radio button is selected before notifying an OrderDetailActivity host.
 */
package info.valmelin.dzmp.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.widget.BottomPopupDialog;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.member.OrderDetailActivity;

public class ChoosePaymentDialog extends DialogFragment implements View.OnClickListener{


    @Bind(R.id.btn_confirm) TextView btn_confirm;
    @Bind(R.id.radioGroup) RadioGroup radioGroup;

    public static ChoosePaymentDialog newInstance(){
        ChoosePaymentDialog dialog = new ChoosePaymentDialog();
        // An empty Bundle, so getArguments() returns non-null for this dialog.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No parent is passed because the view goes into the popup dialog rather than a container.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.member_fragment_choose_payment_channel,null);
        ButterKnife.bind(this, rootView);
        return new BottomPopupDialog(getActivity())
                .setView(rootView)
                .create();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @OnClick({R.id.btn_confirm,R.id.btn_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_back:
                dismiss();
                break;
        }
    }


    private void confirm(){
        // -1 means no radio button in the group is checked; the user is asked to pick a channel
        // and the popup stays open.
        if(radioGroup.getCheckedRadioButtonId() == -1){
            Toast.makeText(getContext(), "请选择支付通道", Toast.LENGTH_SHORT).show();
        }else{
            // The checked id is not passed on and the popup is not dismissed here; a host activity
            // of any other type gets no notification.
            if( getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OrderDetailActivity ){
                ((OrderDetailActivity)getActivity()).onChoose();
            }
        }
    }
}
