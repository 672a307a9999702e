/*
 * Turns an AlertDialog into a sheet pinned to the bottom of the screen. create builds the dialog
 * as usual, then process rewrites its window attributes, its enter and exit animation and its
 * background before the dialog is shown.
 */
package com.jalvato.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jalvato.common.R;

/**
 * 底部弹出对话框
 *
 */
public class BottomPopupDialog extends AlertDialog.Builder {

    public BottomPopupDialog(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        return (AlertDialog) BottomPopupDialog.process(super.create());
    }

    public static Dialog process(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        // Copies the current attributes first, so only the height, gravity, width and weight
        // change.
        lp.copyFrom(dialogWindow.getAttributes());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL; // 底部横向铺满
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalWeight = 1.0f;

        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomPopupDialogAnimation);

        // Replaces the theme's window background with a flat ColorDrawable.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xFFF2F2F2));

        return dialog;
    }
}
