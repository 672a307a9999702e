/*
 * A text view that draws a fixed row of six circles, filled for the digits entered so far. It
 * tracks only a count, never the digits. forward and backward move the count by one within 0..6,
 * and reaching six notifies the listener.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Shows a 6-digit PIN as dots, filled for each digit typed; reports when all six are in.
 */
public class PinView extends AppCompatTextView {

    private static final int PIN_LENGTH = 6;

    private int count;

    private OnCompleteInputListener listener;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setInputtedPinCount(0);
    }

    public void setOnCompleteInputListener(OnCompleteInputListener listener) {
        this.listener = listener;
    }

    public void forward() {
        if (count < PIN_LENGTH) {
            setInputtedPinCount(count + 1);
            // count has just been updated by setInputtedPinCount, so this fires on the step from
            // five to six. Further forward calls at six do nothing.
            if (count == PIN_LENGTH && listener != null) {
                listener.onComplete();
            }
        }
    }

    public void backward() {
        if (count > 0) {
            setInputtedPinCount(count - 1);
        }
    }

    /**
     * Example: a count of 2 gives "●●○○○○". The count is not checked, so a value above six shows
     * every circle filled. This method never notifies the listener.
     */
    public void setInputtedPinCount(int count) {
        this.count = count;
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots.append(i < count ? "●" : "○");
        }
        setText(dots);
    }

    public interface OnCompleteInputListener {
        void onComplete();
    }
}
