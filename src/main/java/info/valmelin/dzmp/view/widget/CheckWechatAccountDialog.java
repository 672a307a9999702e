/*
 * Shows a dialog that lets the user pick one of two accounts and reports the pick to the host
 * activity. The accounts travel in the fragment arguments, are read back in onCreate, and fill the
 * two rows in onCreateView. Taps on the rows move a check mark and record the index in
 * choosePosition, and confirm hands the account at that index to the activity through
 * OnChooseCheckUserId before closing.
 */
package info.valmelin.dzmp.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.CheckAccount;
import info.valmelin.dzmp.model.MainConfig;

import java.util.ArrayList;

public class CheckWechatAccountDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Putting the list in the arguments rather than a field lets it be read again if the system
     * recreates the fragment.
     */
    public static CheckWechatAccountDialog newInstance(ArrayList<CheckAccount> accounts) {

        CheckWechatAccountDialog dialog = new CheckWechatAccountDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("checkAccounts", accounts);
        dialog.setArguments(args);
        return dialog;
    }


    @Bind(R.id.iv_portrait1)
    RoundedImageView iv_portrait1;
    @Bind(R.id.iv_portrait2)
    RoundedImageView iv_portrait2;
    @Bind(R.id.tv_name1)
    TextView tv_name1;
    @Bind(R.id.tv_name2)
    TextView tv_name2;
    @Bind(R.id.iv_select1)
    ImageView iv_select1;
    @Bind(R.id.iv_select2)
    ImageView iv_select2;

    private ArrayList<CheckAccount> checkAccounts;

    /**
     * -1 means no choice; 0 and 1 are indexes into checkAccounts for the first and second row.
     */
    private int choosePosition = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAccounts = getArguments().getParcelableArrayList("checkAccounts");

        // setStyle has to run here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Stretches the window to the full screen width with no margins; onStart is used
                // because the dialog and its window exist by this point.
                params.width = WindowManager.LayoutParams.FILL_PARENT;
                params.horizontalMargin = 0f;
                params.verticalMargin = 0f;
                window.setAttributes(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_wechat_account, container, false);
        ButterKnife.bind(this, view);

        // The rows are filled only for exactly two accounts. With any other count they keep the
        // layout's content yet still accept taps, and the size check on confirm stops an index
        // past the list end.
        if (checkAccounts.size() == 2) {

            CheckAccount account1 = checkAccounts.get(0);
            CheckAccount account2 = checkAccounts.get(1);


            ImageLoader.with(this).loadPortrait(MainConfig.BaseAddress + account1.getPortrait(), iv_portrait1);
            tv_name1.setText(account1.getName());

            ImageLoader.with(this).loadPortrait(MainConfig.BaseAddress + account2.getPortrait(), iv_portrait2);
            tv_name2.setText(account2.getName());

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({R.id.ll_choose1, R.id.ll_choose2, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose1:
                // Tapping the row already chosen does nothing. Example: with choosePosition 1 and
                // row 1 tapped, iv_select1 gets the checked image, setChooseNo still sees 1 and
                // unchecks iv_select2, then choosePosition becomes 0.
                if (choosePosition != 0) {
                    iv_select1.setImageResource(R.drawable.gx);
                    setChooseNo();
                    choosePosition = 0;
                }
                break;
            case R.id.ll_choose2:
                if (choosePosition != 1) {
                    iv_select2.setImageResource(R.drawable.gx);
                    setChooseNo();
                    choosePosition = 1;
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // nothing chosen yet: just close
                if (choosePosition >= 0 && choosePosition < checkAccounts.size()
                        && getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnChooseCheckUserId) {
                    CheckAccount account = checkAccounts.get(choosePosition);
                    ((OnChooseCheckUserId) getActivity()).onChooseCheckUserId(account);
                }

                // Confirm always closes the dialog, whether or not the activity was told.
                dismiss();
                break;
        }
    }


    /**
     * Reads the old choosePosition, so callers run it before storing the new one; at -1 nothing is
     * unchecked.
     */
    private void setChooseNo() {
        if (choosePosition == 0) {
            iv_select1.setImageResource(R.drawable.gx1);
        } else if (choosePosition == 1) {
            iv_select2.setImageResource(R.drawable.gx1);

        }

    }


    public interface OnChooseCheckUserId {
        void onChooseCheckUserId(CheckAccount checkAccount);
    }

}
