package info.valmelin.dzmp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A list of items; the dialog shows itself on construction and reports the tapped position.
 */
public class SingleChooseDialog {

    public SingleChooseDialog(Context context, String[] items, final OnItemClickListener listener) {
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.OnClick(which);
                    }
                })
                .show();
    }

    public interface OnItemClickListener {
        void OnClick(int position);
    }
}
