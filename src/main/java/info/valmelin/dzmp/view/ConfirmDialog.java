/*
 * An alert that shows itself as soon as it is constructed, with OK and Cancel buttons. The two
 * constructors differ only in whether Cancel reports to the listener.
 */
package info.valmelin.dzmp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 确认对话框: 显示提示文字和"确定"/"取消"按钮, 创建后立即显示
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context, String message, final OnConfirmListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm(dialog, which);
            }
        });
        // The cast chooses the listener overload of setButton for a null value; Cancel then just
        // closes the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        show();
    }

    public ConfirmDialog(Context context, String message, final OnConfirmOrDismissListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm(dialog, which);
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the Cancel button calls onDismiss; the back key or an outside tap does not.
                listener.onDismiss(dialog, which);
            }
        });
        show();
    }

    public interface OnConfirmListener {
        void onConfirm(DialogInterface dialog, int which);
    }

    public interface OnConfirmOrDismissListener {
        void onConfirm(DialogInterface dialog, int which);

        /**
         * 点击"取消"
         */
        void onDismiss(DialogInterface dialog, int which);
    }
}
