/*
 * Lays out a minus button, a value label and a plus button in code, and keeps an int that each
 * button tap moves by one. The buttons never take the value below one. setValue keeps the label in
 * step, and the listener hears only changes made by the buttons, as old and new values.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity chooser "- n +". The value starts at 1 and does not go below 1.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {

    private final Button btn_minus;
    private final Button btn_plus;
    private final TextView tv_value;
    private int value = 1;
    private OnValueChangeListener listener;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btn_minus = new Button(context);
        btn_minus.setText("-");
        btn_minus.setOnClickListener(this);
        tv_value = new TextView(context);
        tv_value.setGravity(Gravity.CENTER);
        tv_value.setMinEms(2);
        btn_plus = new Button(context);
        btn_plus.setText("+");
        btn_plus.setOnClickListener(this);
        addView(btn_minus);
        addView(tv_value);
        addView(btn_plus);
        tv_value.setText(String.valueOf(value));
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, so any view other than the plus button counts as minus.
        int newVal = v == btn_plus ? value + 1 : value - 1;
        // Example: at 1, minus gives 0, which fails this check, so nothing changes and the
        // listener is not called. Plus has no upper limit here.
        if (newVal >= 1) {
            // The old value is saved before setValue overwrites the field.
            int oldVal = value;
            setValue(newVal);
            if (listener != null) {
                listener.onValueChange(this, oldVal, newVal);
            }
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * No bound is checked and no listener is called here, so a value set in code, such as 0 or a
     * negative, is shown as given.
     */
    public void setValue(int value) {
        this.value = value;
        tv_value.setText(String.valueOf(value));
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
