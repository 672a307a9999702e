/*
 * Asks the user to confirm leaving the app, with the app name in the message. Cancel only
 * dismisses the dialog. Confirm calls exit, which on Android 5.0 and later finishes and removes
 * every task the ActivityManager lists for this app, and on older versions just finishes the
 * hosting activity.
 */
package info.valmelin.dzmp.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import info.valmelin.dzmp.R;

import java.util.List;

public class ExitAlertDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确实要退出" + getString(R.string.app_name) + "吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exit();
                    }
                })
                .create();
    }

    private void exit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager systemService = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = systemService.getAppTasks();
            // getAppTasks lists only this app's own tasks, so other apps are untouched.
            for (ActivityManager.AppTask task : appTasks) {
                task.finishAndRemoveTask();
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * Takes no arguments; the dialog needs no state.
     */
    public static DialogFragment newInstance() {
        return new ExitAlertDialogFragment();
    }
}
