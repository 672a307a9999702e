/*
 * Shows a small dialog with three choices: image, text and ad. ButterKnife binds the clicks when
 * the view is created and unbinds them when it is destroyed. A tap passes the matching type
 * constant to the host activity, provided the host is alive and implements HeadlineItemClick, and
 * then closes the dialog.
 */
package info.valmelin.dzmp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;

public class HeadlineChooseDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * These are the values passed to onHeadlineItemClick to say which row was tapped.
     */
    public static final int Image = 0x01;
    public static final int Text = 0x02;
    public static final int Ad = 0x03;


    public static HeadlineChooseDialogFragment newInstance(){
        HeadlineChooseDialogFragment dialog = new HeadlineChooseDialogFragment();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_headline, container, false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the clicks together with the view. dismissAllowingStateLoss then closes the
        // dialog even if the host's state has already been saved.
        ButterKnife.unbind(this);

        dismissAllowingStateLoss();
    }

    @OnClick({R.id.tv_image, R.id.tv_text, R.id.tv_ad})
    @Override
    public void onClick(View v) {
        // Each branch reports only to a host that exists, is not finishing and implements
        // HeadlineItemClick. The dialog is dismissed in every branch, whether or not the host was
        // told.
        switch (v.getId()) {
            case R.id.tv_image:
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof HeadlineItemClick){
                    ((HeadlineItemClick)getActivity()).onHeadlineItemClick(Image);
                }
                dismiss();
                break;
            case R.id.tv_text:
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof HeadlineItemClick){
                    ((HeadlineItemClick)getActivity()).onHeadlineItemClick(Text);
                }
                dismiss();
                break;
            case R.id.tv_ad:
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof HeadlineItemClick){
                    ((HeadlineItemClick)getActivity()).onHeadlineItemClick(Ad);
                }
                dismiss();
                break;
        }
    }

    /**
     * The host activity implements this to receive Image, Text or Ad.
     */
    public interface HeadlineItemClick{
        void onHeadlineItemClick(int type);
    }


}
