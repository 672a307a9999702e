/*
 * Looks up the eight views of BusinessCardFragment's layout by id inside the given source and
 * stores each one in the matching field of the target. unbind clears those same eight fields. Both
 * methods have to stay in step with the fragment's @Bind fields: a field added there but not here
 * is never filled.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class BusinessCardFragment$$ViewBinder<T extends BusinessCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes the source, the id and a field label. findRequiredView fails with
        // that label in its message when the id is absent. castView converts the found View to the
        // field's declared type, so a layout view of the wrong class fails at bind time rather
        // than at first use.
        target.swipe_target = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'"), R.id.swipe_target, "field 'swipe_target'");
        target.nestedScrollView = finder.castView((View) finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'"), R.id.nestedScrollView, "field 'nestedScrollView'");
        target.tv_tips = finder.castView((View) finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'");
        target.space8 = finder.castView((View) finder.findRequiredView(source, R.id.space8, "field 'space8'"), R.id.space8, "field 'space8'");
        target.fl_businesscard_recive_info =
                finder.castView((View) finder.findRequiredView(source, R.id.fl_businesscard_recive_info, "field 'fl_businesscard_recive_info'"),
                        R.id.fl_businesscard_recive_info, "field 'fl_businesscard_recive_info'");

        target.fl_businesscard_change_view =
                finder.castView((View) finder.findRequiredView(source, R.id.fl_businesscard_change_view, "field 'fl_businesscard_change_view'"),
                        R.id.fl_businesscard_change_view, "field 'fl_businesscard_change_view'");

        target.fl_businesscard_news_active =
                finder.castView((View) finder.findRequiredView(source, R.id.fl_businesscard_news_active, "field 'fl_businesscard_news_active'"),
                        R.id.fl_businesscard_news_active, "field 'fl_businesscard_news_active'");

        target.fl_businesscard_tabline =
                finder.castView((View) finder.findRequiredView(source, R.id.fl_businesscard_tabline, "field 'fl_businesscard_tabline'"),
                        R.id.fl_businesscard_tabline, "field 'fl_businesscard_tabline'");
    }

    @Override
    public void unbind(T target) {
        // The fragment calls this through ButterKnife.unbind in onDestroyView. After that, every
        // bound field stays null until the next bind, which is why delayed callbacks in the
        // fragment check the view for null.
        target.swipe_target = null;
        target.nestedScrollView = null;
        target.tv_tips = null;
        target.space8 = null;
        target.fl_businesscard_recive_info = null;
        target.fl_businesscard_change_view = null;
        target.fl_businesscard_news_active = null;
        target.fl_businesscard_tabline = null;
    }
}
