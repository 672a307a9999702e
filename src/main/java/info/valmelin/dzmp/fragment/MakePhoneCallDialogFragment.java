/*
 * Shows a confirmation dialog with a phone number and, when the user confirms, starts a direct
 * call to it. The factory methods store the title and number in the argument bundle, onCreate
 * reads them back into fields, and onCreateDialog builds the dialog from those fields. Because the
 * values travel in the arguments, they are restored when the framework recreates the fragment.
 * Create instances through newInstance so the arguments exist before onCreate runs.
 */
package info.valmelin.dzmp.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jalvato.common.util.AttributeUtils;

import info.valmelin.dzmp.R;

public class MakePhoneCallDialogFragment extends DialogFragment {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them.
     */
    private final static String TAG_TITLE = "title";
    private final static String TAG_PHONE = "phone";

    private String title;
    private String phoneNum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only if the fragment was built with its constructor rather than
        // newInstance; title and phoneNum then stay null and the dialog shows no title or number.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TAG_TITLE);
            phoneNum = bundle.getString(TAG_PHONE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TextView txt = new TextView(getActivity());
        txt.setText(phoneNum);
        txt.setTextColor(AttributeUtils.getColor(getContext(), R.attr.colorPrimary));
        txt.setGravity(Gravity.CENTER);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // Converts one dp to pixels for this screen. At density 3.0 this gives 3, so the padding
        // is 48 px on top and 18 px below (16 dp and 6 dp).
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getActivity().getResources().getDisplayMetrics());
        txt.setPadding(0, padding * 16, 0, padding * 6);
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(txt)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first, so it is gone whether or not the call can
                        // be started.
                        dismiss();
                        try {
                            // Hyphens and spaces are removed before building the tel: URI, so
                            // "010-1234 5678" becomes "tel:01012345678". ACTION_CALL dials at once
                            // without the dialer's confirmation, and it throws a SecurityException
                            // when the CALL_PHONE permission is missing; the catch below only logs
                            // that.
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum.replace("-", "").replace(" ", ""))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).create();
    }

    public static DialogFragment newInstance(String phoneNum) {
        // Single-argument variant that supplies a fixed default title.
        return newInstance("是否拨打电话", phoneNum);
    }

    public static DialogFragment newInstance(String title, String phoneNum) {
        DialogFragment fragment = new MakePhoneCallDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_TITLE, title);
        bundle.putString(TAG_PHONE, phoneNum);
        fragment.setArguments(bundle);
        return fragment;
    }
}
