/*
 * Shows a frameless dialog for picking one of three delivery methods and reports the choice as a
 * text label. Row taps move the check mark and update selectPosition. Confirm maps the index to
 * its label and passes it to the host activity and to a parent fragment when either implements
 * OnConfirmExpress, then closes.
 */
package info.valmelin.dzmp.view.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;

public class DialogChooseExpress extends DialogFragment implements View.OnClickListener {

    public static DialogChooseExpress newInstance() {
        DialogChooseExpress chooseExpress = new DialogChooseExpress();
        return chooseExpress;
    }


    @Bind(R.id.iv_kd_select)
    ImageView iv_kd_select;
    @Bind(R.id.iv_tc_select)
    ImageView iv_tc_select;
    @Bind(R.id.iv_zt_select)
    ImageView iv_zt_select;


    /**
     * Starts at 0, so confirming without any tap reports the first option.
     */
    private int selectPosition = 0;//0-快递；1-同城；2-自提

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme for this style; setStyle must run before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Dims the screen behind the dialog to half strength; FLAG_DIM_BEHIND is needed for
            // dimAmount to apply.
            params.dimAmount = 0.5f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chooseexpress, container, false);
        ButterKnife.bind(this, view);
        setCancelable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({R.id.ll_kd, R.id.ll_tc, R.id.ll_zt, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_kd:
                if (selectPosition != 0) {
                    // setUnSelect runs first because it reads the old selectPosition. For example,
                    // starting from 0, tapping ll_tc unchecks iv_kd_select, checks iv_tc_select,
                    // then stores 1.
                    setUnSelect();
                    iv_kd_select.setImageResource(R.drawable.gx);
                    selectPosition = 0;
                }
                break;
            case R.id.ll_tc:
                if (selectPosition != 1) {
                    setUnSelect();
                    iv_tc_select.setImageResource(R.drawable.gx);
                    selectPosition = 1;
                }
                break;
            case R.id.ll_zt:
                if (selectPosition != 2) {
                    setUnSelect();
                    iv_zt_select.setImageResource(R.drawable.gx);
                    selectPosition = 2;
                }
                break;
            case R.id.tv_confirm:
                // The empty default is sent only if selectPosition is outside 0 to 2, which
                // onClick never sets.
                String expressType = "";
                if (selectPosition == 0) {
                    expressType = "快递";
                } else if (selectPosition == 1) {
                    expressType = "同城自提";
                } else if (selectPosition == 2) {
                    expressType = "自提";
                }

                // Both targets are checked independently, so if the activity and a parent fragment
                // both implement OnConfirmExpress, each receives the label.
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnConfirmExpress) {
                    ((OnConfirmExpress) getActivity()).onChooseExpress(expressType);
                }
                if (getParentFragment() != null && getParentFragment() instanceof OnConfirmExpress) {
                    ((OnConfirmExpress) getParentFragment()).onChooseExpress(expressType);
                }
                // Confirm always closes the dialog after notifying.
                dismiss();
                break;
        }
    }


    /**
     * Unchecks only the row stored in selectPosition, leaving the other two as they are.
     */
    private void setUnSelect() {
        if (selectPosition == 0) {
            iv_kd_select.setImageResource(R.drawable.gx1);
        } else if (selectPosition == 1) {
            iv_tc_select.setImageResource(R.drawable.gx1);
        } else if (selectPosition == 2) {
            iv_zt_select.setImageResource(R.drawable.gx1);

        }
    }


    public interface OnConfirmExpress {
        void onChooseExpress(String expressType);
    }

}
