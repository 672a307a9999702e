/*
 * Replaces every tab of a TabLayout with a BadgeLayout that holds a TextView copy of the tab's
 * title, so a badge can be attached to each tab. The one-argument overload supplies a default
 * builder, and the two-argument one does the work. The layouts come back in tab order, so index i
 * matches getTabAt(i). Call it after all tabs have been added, since only the tabs present at that
 * moment are wrapped.
 */
package com.jalvato.common.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jalvato.common.widget.BadgeLayout;

import java.util.ArrayList;

public class BadgeUtils {

    /**
     * Call with default {@link BadgeLayout.Builder}.
     *
     * @param tabLayout The tab layout.
     *                  <p>
     */
    public static ArrayList<BadgeLayout> setupWithTabLayout(@NonNull TabLayout tabLayout) {
        return setupWithTabLayout(tabLayout, new BadgeLayout.Builder(tabLayout.getContext()));
    }

    /**
     * Setup with {@link TabLayout}
     *
     * @param tabLayout The tab layout.
     * @param builder   The {@link BadgeLayout.Builder}
     */
    public static ArrayList<BadgeLayout> setupWithTabLayout(@NonNull TabLayout tabLayout,
                                                            @NonNull BadgeLayout.Builder builder) {
        Context context = tabLayout.getContext();

        ArrayList<BadgeLayout> tabBadgeViews = new ArrayList<>(tabLayout.getTabCount());
        // Six dp converted to pixels for the badge padding, e.g. 12 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f,
                context.getResources().getDisplayMetrics());

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // A fresh layout is built for each tab, while the same builder is reused for every
            // tab.
            BadgeLayout badgeLayout = builder.build();
            final TextView item = new TextView(context);
            item.setText(tab.getText());
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setGravity(Gravity.CENTER);
            item.setMaxLines(2);
            // Uses the tab layout's color state list, so the text follows its selected and
            // unselected colors.
            item.setTextColor(tabLayout.getTabTextColors());
            badgeLayout.addView(item);
            badgeLayout.setPadding(padding, padding, padding, padding);
            // Copies the current selection, so the tab that is already selected shows its selected
            // state.
            if (tab.isSelected()) {
                badgeLayout.setSelected(true);
            }
            tab.setCustomView(badgeLayout);
            tabBadgeViews.add(badgeLayout);
        }
        return tabBadgeViews;
    }
}
