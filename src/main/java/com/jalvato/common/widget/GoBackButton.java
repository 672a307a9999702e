/*
 * Shows a back arrow that hides itself when there is nothing to go back to. Each attach outside
 * the layout editor finds the host Activity through ViewUtils.getActivity, then waits for one
 * global layout pass before deciding. The button is hidden when the activity is the task root with
 * an empty fragment back stack; otherwise it is shown, and a click calls onBackPressed.
 */
package com.jalvato.common.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jalvato.common.R;
import com.jalvato.common.util.ViewUtils;

/**
 * GoBackButton
 *
 */
public class GoBackButton extends ImageActionButton {

    public GoBackButton(Context context) {
        this(context, null);
    }

    public GoBackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_left_24dp));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            setGoBackBehaviour();
        }
    }

    /**
     * 设置返回的行为
     */
    private void setGoBackBehaviour() {
        Activity activity = ViewUtils.getActivity(this);
        if (activity == null) {
            // With no Activity to go back in, the button is removed from layout.
            setVisibility(GONE);
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the check runs once per attach, not on every layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (isBackStackEmpty(activity)) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.onBackPressed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Counts the support fragment manager for a FragmentActivity and the platform one otherwise; a
     * null activity counts as empty. For example, a task-root activity with one back stack entry
     * is not empty, so the button shows.
     */
    private static boolean isBackStackEmpty(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity instanceof FragmentActivity) {
            return activity.isTaskRoot() && ((FragmentActivity) activity).getSupportFragmentManager().getBackStackEntryCount() == 0;
        }
        return activity.isTaskRoot() && activity.getFragmentManager().getBackStackEntryCount() == 0;
    }
}
