/*
 * Shows a dialog with a caller-given title and a text field, and returns the entered text together
 * with the caller's type string on confirm. The type is never read here; it only lets the receiver
 * tell which edit this was. The receiver is looked up at click time: first the activity, then the
 * parent fragment, through EditConfirmInterface. Cancel and confirm both close the dialog.
 */
package info.valmelin.dzmp.view.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;

public class EditDialogFragment extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.et_content)
    EditText et_content;

    private String title;
    private String type;

    public static EditDialogFragment newInstance(String title, String type) {
        EditDialogFragment fragment = new EditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        // This fails if the fragment was not made by newInstance, because the arguments would be
        // null.
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_fragment, container, false);
        ButterKnife.bind(this, view);
        tv_title.setText(title);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The text is passed raw, so empty input and whitespace are forwarded, not
                // rejected.
                String content = et_content.getText().toString();
                // An activity that implements the interface wins, so a parent fragment that also
                // implements it is not called. A finishing activity falls through to the parent.
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof EditConfirmInterface) {
                    ((EditConfirmInterface) getActivity()).onEditConfirm(content, type);
                } else {
                    if (getParentFragment() != null && getParentFragment() instanceof EditConfirmInterface) {
                        ((EditConfirmInterface) getParentFragment()).onEditConfirm(content, type);
                    }
                }
                // Dismiss runs even when no receiver was found, which drops the text.
                dismiss();
                break;
        }
    }

    public interface EditConfirmInterface {

        void onEditConfirm(String content, String type);
    }
}
