/*
 * Shows a form for a phone number and a name, and the confirm button sends both values to the host
 * that shows the dialog. The host is the parent fragment if there is one, otherwise the activity.
 * It gets the values only if it implements the nested interface; any other host gets nothing.
 */
package info.valmelin.dzmp.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import info.valmelin.dzmp.R;

/**
 * 课程预约: asks for name and phone and hands them to the parent fragment, or else the activity.
 */
public class CurriculumConsultingEnterDialog extends DialogFragment {

    public static CurriculumConsultingEnterDialog newInstance() {
        return new CurriculumConsultingEnterDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = View.inflate(getContext(), R.layout.dialog_curriculum_consulting_enter, null);
        return new AlertDialog.Builder(getContext())
                .setTitle("预约咨询")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fields are read when the button is tapped, not when the dialog is
                        // built. Empty fields give empty strings, and nothing here checks them.
                        String tel = ((EditText) view.findViewById(R.id.et_tel)).getText().toString();
                        String name = ((EditText) view.findViewById(R.id.et_name)).getText().toString();
                        // The parent fragment wins, so a dialog shown from a fragment reports
                        // there even when the activity also implements the interface.
                        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
                        if (host instanceof OnCurriculumConsultingConfirm) {
                            ((OnCurriculumConsultingConfirm) host).onConfirm(tel, name);
                        }
                    }
                })
                .create();
    }

    public interface OnCurriculumConsultingConfirm {
        void onConfirm(String tel, String name);
    }
}
