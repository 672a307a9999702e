/*
 * Agreement dialog that sits at the bottom of the screen during registration. onCreate picks a
 * frameless style, and onCreateView inflates and binds the layout and sizes the scroll area.
 * onStart runs once the dialog exists; it makes the dialog non-cancelable and anchors its window
 * to the bottom. The user leaves only through cancel, which also closes the host activity, or
 * through agree; the three other links open StatementActivity.
 */
package info.valmelin.dzmp.fragment.user;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.user.StatementActivity;

public class RegisterAgreementDialogFragment extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.nsl)
    NestedScrollView nsl;

    /**
     * No arguments are set, so the fragment reads nothing from a Bundle when it is recreated.
     */
    public static RegisterAgreementDialogFragment newInstance() {
        RegisterAgreementDialogFragment ragd = new RegisterAgreementDialogFragment();
        return ragd;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a theme of 0, DialogFragment falls back to its own panel theme for this style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and outside taps cannot close it, so only the cancel and agree buttons
            // end the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // Full width, content height, pinned to the bottom, with the screen behind dimmed
                // to half.
                WindowManager.LayoutParams params = window.getAttributes();
                params.horizontalMargin = 0f;
                params.verticalMargin = 0f;
                params.dimAmount = 0.5f;
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
                getDialog().onWindowAttributesChanged(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_agreement, container, false);
        ButterKnife.bind(this, v);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Caps the scrolling text at a third of the screen height; for example, a screen 1920 px
        // tall gives 640 px. LinearLayout.LayoutParams assumes the scroll view sits in a
        // LinearLayout.
        int h = dm.heightPixels / 3;
        nsl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        tv_content.setText(getString(R.string.register));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_privacy, R.id.tv_userservice, R.id.tv_manager, R.id.tv_cancel, R.id.tv_agree})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancelling also finishes the host activity, a step skipped when there is no host
                // or it is already finishing.
                dismiss();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_agree:
                dismiss();
                break;
            case R.id.tv_privacy:
                // Each link passes its own fixed number to StatementActivity.
                StatementActivity.startIntent(getContext(), 10);
                break;
            case R.id.tv_userservice:
                StatementActivity.startIntent(getContext(), 11);
                break;
            case R.id.tv_manager:
                StatementActivity.startIntent(getContext(), 13);
                break;
            default:
                break;
        }
    }


}
