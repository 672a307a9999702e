/*
 * Builds a four-row, three-column grid of buttons in code from a label table. Each button position
 * maps to a key code, which is passed to one optional listener.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Digit pad 1-9, 0 and a delete key. A press reports the KeyEvent code of the key:
 * KEYCODE_0..KEYCODE_9 (7..16) for digits and KEYCODE_DEL (67) for delete.
 */
public class NumberKeyboard extends LinearLayout {

    /**
     * Positions 0-8 are the digits 1-9, 9 is a blank filler, 10 is zero and 11 is delete.
     */
    private static final String[] LABELS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private OnButtonClickListener listener;

    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < LABELS.length; i++) {
            // Rows start at positions 0, 3, 6 and 9, so row is already set before the first button
            // is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            Button button = new Button(context);
            button.setText(LABELS[i]);
            // Example: position 4 gives KEYCODE_0 + 5, the code for digit 5, and position 10 gives
            // KEYCODE_0 itself. The filler at position 9 also gets a code, but it is never used.
            final int code = i == 11 ? KeyEvent.KEYCODE_DEL : KeyEvent.KEYCODE_0 + (i == 10 ? 0 : i + 1);
            // The blank filler has no click handler, so tapping it reports nothing.
            if (i != 9) {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(code);
                        }
                    }
                });
            }
            // Zero width with weight 1 makes the three buttons in a row equally wide.
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        /**
         * Receives the KeyEvent code worked out for the pressed button.
         */
        void onClick(int index);
    }
}
