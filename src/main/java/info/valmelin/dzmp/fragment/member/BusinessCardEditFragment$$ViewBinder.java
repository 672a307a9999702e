/*
 * Binds BusinessCardEditFragment's views after its layout is inflated: bind() looks up seven
 * display views by id and stores them in the fragment's fields. It then puts one click listener on
 * each of seven row containers, and every listener forwards to the fragment's single
 * onClick(View), which tells the rows apart by view id. unbind() nulls the stored view fields, and
 * the fragment calls it from onDestroyView.
 */
package info.valmelin.dzmp.fragment.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.valmelin.dzmp.R;

public class BusinessCardEditFragment$$ViewBinder<T extends BusinessCardEditFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws when the id is missing from the inflated layout, and castView
		// throws when the view has the wrong type; the quoted field name is used in those error
		// messages.
		target.iv_portrait = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'"), R.id.iv_portrait, "field 'iv_portrait'");
		target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
		target.tv_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
		target.tv_company = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'"), R.id.tv_company, "field 'tv_company'");
		target.tv_email = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'"), R.id.tv_email, "field 'tv_email'");
		target.tv_introduce = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'"), R.id.tv_introduce, "field 'tv_introduce'");
		target.tv_company_introduce = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_introduce, "field 'tv_company_introduce'"), R.id.tv_company_introduce, "field 'tv_company_introduce'");
		((View) finder.findRequiredView(source, R.id.ll_portrait, "method 'onClick'")).setOnClickListener(
				new DebouncingOnClickListener() {
					// DebouncingOnClickListener drops clicks that come in quick succession, so a
					// double tap on a row does not run onClick twice.
					@Override
					public void doClick(View view) {
						target.onClick(view);
					}
				});
		((View) finder.findRequiredView(source, R.id.ll_name, "method 'onClick'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.onClick(view);
					}
				});
		((View) finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.onClick(view);
					}
				});
		((View) finder.findRequiredView(source, R.id.ll_company, "method 'onClick'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.onClick(view);
					}
				});
		((View) finder.findRequiredView(source, R.id.ll_email, "method 'onClick'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.onClick(view);
					}
				});
		((View) finder.findRequiredView(source, R.id.ll_introduce, "method 'onClick'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.onClick(view);
					}
				});
		((View) finder.findRequiredView(source, R.id.ll_company_introduce, "method 'onClick'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.onClick(view);
					}
				});
	}

	/**
	 * Only the seven view fields are cleared. The click listeners stay on their views, which are
	 * dropped along with the fragment's view hierarchy.
	 */
	@Override
	public void unbind(T target) {
		target.iv_portrait = null;
		target.tv_name = null;
		target.tv_phone = null;
		target.tv_company = null;
		target.tv_email = null;
		target.tv_introduce = null;
		target.tv_company_introduce = null;
	}
}
