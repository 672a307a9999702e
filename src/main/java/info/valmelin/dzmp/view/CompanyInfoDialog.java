/*
 * Shows a company name and profile in a plain alert with a single OK button that only closes it.
 */
package info.valmelin.dzmp.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 公司简介: the company name as the title and its profile as the message.
 */
public class CompanyInfoDialog extends DialogFragment {

    /**
     * The texts go into the arguments bundle, which survives fragment recreation, so
     * onCreateDialog can read them back.
     */
    public static CompanyInfoDialog newInstance(String company, String companyProfile) {
        CompanyInfoDialog dialog = new CompanyInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("company", company);
        bundle.putString("companyProfile", companyProfile);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(getArguments().getString("company"))
                .setMessage(getArguments().getString("companyProfile"))
                .setPositiveButton("确定", null)
                .create();
    }
}
