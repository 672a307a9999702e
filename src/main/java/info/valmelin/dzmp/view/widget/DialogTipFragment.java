/*
 * Builds a tip dialog with one button, taking its title and message from the fragment's arguments.
 */
package info.valmelin.dzmp.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A tip with a title, a message and an OK button.
 */
public class DialogTipFragment extends DialogFragment {

    public static DialogTipFragment newInstance(String title, String message) {
        DialogTipFragment fragment = new DialogTipFragment();
        // The values go in the arguments bundle, so they survive when the system recreates the
        // fragment through its no-argument constructor.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a null listener, the button simply dismisses the dialog.
        return new AlertDialog.Builder(getContext())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton("确定", null)
                .create();
    }
}
