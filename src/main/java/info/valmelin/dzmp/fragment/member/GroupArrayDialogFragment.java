/*
 * Dialog offering four grouping options. The caller passes the current choice to newInstance,
 * which stores it in the arguments, and onCreate reads it back into select. onCreateView marks the
 * current option's image with the gx drawable. Tapping a different option updates select, notifies
 * the host activity if it implements GroupArraySelectListener, and dismisses. Tapping the option
 * already chosen does nothing and leaves the dialog open. onStart makes the window full width and
 * content height over a dimmed background.
 */
package info.valmelin.dzmp.fragment.member;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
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

public class GroupArrayDialogFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.iv_group)
    ImageView iv_group;
    @Bind(R.id.iv_time)
    ImageView iv_time;
    @Bind(R.id.iv_name)
    ImageView iv_name;
    @Bind(R.id.iv_company)
    ImageView iv_company;

    /**
     * None matches no case below, so no image is marked and any tap counts as a change.
     */
    public final static int None = 0;
    public final static int Group = 1;
    public final static int Time = 2;
    public final static int Name = 3;
    public final static int Company = 4;

    private int select;

    /**
     * Implemented by the host activity, not a parent fragment; it receives one of the four option
     * constants.
     */
    public interface GroupArraySelectListener {
        void onGroupArraySelect(int i);
    }

    /**
     * Keeping the value in the arguments lets onCreate restore it when the fragment is recreated.
     */
    public static GroupArrayDialogFragment newInstance(int select) {
        GroupArrayDialogFragment fragment = new GroupArrayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select", select);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments, getArguments returns null
        // here.
        select = getArguments().getInt("select");
        // Theme 0 keeps the default theme for the frameless style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);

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
                if (params != null) {
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.dimAmount = 0.5F;
                    // ORing adds FLAG_DIM_BEHIND while keeping the existing flags, and dimAmount
                    // 0.5 darkens what is behind to half.
                    params.flags = params.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                }
                // A transparent background lets the layout's own drawing show instead of the
                // default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
                window.setAttributes(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_group_array, container, false);
        ButterKnife.bind(this, view);

        // With no default branch, any other value leaves all four images as inflated.
        switch (select) {
            case Group: iv_group.setImageResource(R.drawable.gx);break;
            case Time: iv_time.setImageResource(R.drawable.gx);break;
            case Name: iv_name.setImageResource(R.drawable.gx);break;
            case Company: iv_company.setImageResource(R.drawable.gx);break;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_group, R.id.ll_time, R.id.ll_name, R.id.ll_company})
    @Override
    public void onClick(View v) {
        // Every case follows the same pattern: act only when the choice changes, then notify the
        // host and dismiss.
        switch (v.getId()) {
            case R.id.ll_group:
                if (select != Group) {
                    select = Group;
                    // The host is called only while it is alive and implements the listener;
                    // otherwise the dialog still closes with no report.
                    if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof GroupArraySelectListener) {
                        ((GroupArraySelectListener)getActivity()).onGroupArraySelect(select);
                    }
                    dismiss();
                }
                break;
            case R.id.ll_time:
                if (select != Time) {
                    select = Time;
                    if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof GroupArraySelectListener) {
                        ((GroupArraySelectListener)getActivity()).onGroupArraySelect(select);
                    }
                    dismiss();
                }
                break;
            case R.id.ll_name:
                if (select != Name) {
                    select = Name;
                    if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof GroupArraySelectListener) {
                        ((GroupArraySelectListener)getActivity()).onGroupArraySelect(select);
                    }
                    dismiss();
                }
                break;
            case R.id.ll_company:
                if (select != Company) {
                    select = Company;
                    if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof GroupArraySelectListener) {
                        ((GroupArraySelectListener)getActivity()).onGroupArraySelect(select);
                    }
                    dismiss();
                }
                break;
        }
    }
}
