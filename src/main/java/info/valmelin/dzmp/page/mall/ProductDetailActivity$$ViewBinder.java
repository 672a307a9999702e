/*
 * Wires ProductDetailActivity's layout to its fields and click handlers for ButterKnife. bind
 * looks up each view by resource ID in the given source, casts it into the matching field of the
 * target, and attaches click listeners that forward to the target's methods; unbind nulls the same
 * fields again. The activity reaches bind through ButterKnife.bind(this) right after
 * setContentView in onCreate, so every ID must already be in the inflated layout, and reaches
 * unbind through ButterKnife.unbind(this) in onDestroy. The one local view variable is reused, so
 * each field assignment and listener must follow its own lookup before the next lookup overwrites
 * it.
 */
package info.valmelin.dzmp.page.mall;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;

/**
 * Typed on T extends ProductDetailActivity so bind and unbind can reach the activity's
 * package-private fields and handler methods directly, without reflection.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Finder abstracts where views are looked up, and source is the object searched, here the
     * activity itself. target is final because the anonymous click listeners below capture it and
     * call back into it long after bind returns.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception carrying the description string when the ID is
        // missing from the layout, so a renamed or removed ID surfaces here at bind time rather
        // than as a null field later.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView casts to the field's declared type, inferred from the assignment; a view of
        // another class under this ID makes the cast fail with the same description in the
        // message.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
        view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
        target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_original_price'");
        target.tv_original_price = finder.castView(view, R.id.tv_original_price, "field 'tv_original_price'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
        target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
        view = finder.findRequiredView(source, R.id.rv_img_detail, "field 'rv_img_detail'");
        target.rv_img_detail = finder.castView(view, R.id.rv_img_detail, "field 'rv_img_detail'");
        view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
        view = finder.findRequiredView(source, R.id.iv_seller_portrait, "field 'iv_seller_portrait'");
        target.iv_seller_portrait = finder.castView(view, R.id.iv_seller_portrait, "field 'iv_seller_portrait'");
        view = finder.findRequiredView(source, R.id.tv_seller_name, "field 'tv_seller_name'");
        target.tv_seller_name = finder.castView(view, R.id.tv_seller_name, "field 'tv_seller_name'");
        view = finder.findRequiredView(source, R.id.tv_order_sold, "field 'tv_order_sold'");
        target.tv_order_sold = finder.castView(view, R.id.tv_order_sold, "field 'tv_order_sold'");
        // The description names both the field and the handler because this single lookup feeds
        // both the field assignment and the click listener on the same view.
        view = finder.findRequiredView(source, R.id.btn_directbuy, "field 'btn_directbuy' and method 'buyDirect'");
        target.btn_directbuy = finder.castView(view, R.id.btn_directbuy, "field 'btn_directbuy'");
        // ButterKnife's debouncing listener accepts one click and then ignores further clicks on
        // any view that uses it until a re-enable it posts to the main thread has run, so a quick
        // double tap calls buyDirect once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyDirect();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_addtocart, "field 'tv_addtocart' and method 'addToShopCart'");
        target.tv_addtocart = finder.castView(view, R.id.tv_addtocart, "field 'tv_addtocart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addToShopCart();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_useorbuy, "field 'll_useorbuy'");
        target.ll_useorbuy = finder.castView(view, R.id.ll_useorbuy, "field 'll_useorbuy'");
        view = finder.findRequiredView(source, R.id.tv_space, "field 'tv_space'");
        target.tv_space = finder.castView(view, R.id.tv_space, "field 'tv_space'");
        view = finder.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'switchBuy'");
        target.tv_switch = finder.castView(view, R.id.tv_switch, "field 'tv_switch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchBuy();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'buy'");
        target.btn_buy = finder.castView(view, R.id.btn_buy, "field 'btn_buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_directbuy, "field 'll_directbuy'");
        target.ll_directbuy = finder.castView(view, R.id.ll_directbuy, "field 'll_directbuy'");
        // This view and the consult, shop and mall lookups further down forward the clicked view
        // to the shared onClick, whose switch on the view's ID picks the action.
        view = finder.findRequiredView(source, R.id.tv_directbuyshop, "field 'tv_directbuyshop' and method 'onClick'");
        target.tv_directbuyshop = finder.castView(view, R.id.tv_directbuyshop, "field 'tv_directbuyshop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_directbuyzixun, "field 'tv_directbuyzixun' and method 'onClick'");
        target.tv_directbuyzixun = finder.castView(view, R.id.tv_directbuyzixun, "field 'tv_directbuyzixun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_tejiabuy, "field 'btn_tejiabuy' and method 'tejiaBuy'");
        target.btn_tejiabuy = finder.castView(view, R.id.btn_tejiabuy, "field 'btn_tejiabuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tejiaBuy();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_log, "field 'iv_log'");
        target.iv_log = finder.castView(view, R.id.iv_log, "field 'iv_log'");
        view = finder.findRequiredView(source, R.id.ll_coupon_content, "field 'll_coupon_content'");
        target.ll_coupon_content = finder.castView(view, R.id.ll_coupon_content, "field 'll_coupon_content'");
        view = finder.findRequiredView(source, R.id.tv_dianjia, "field 'tv_dianjia'");
        target.tv_dianjia = finder.castView(view, R.id.tv_dianjia, "field 'tv_dianjia'");
        view = finder.findRequiredView(source, R.id.iv_rank, "field 'iv_rank'");
        target.iv_rank = finder.castView(view, R.id.iv_rank, "field 'iv_rank'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'share'");
        target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        // Both share layouts call the same share(); onCreate makes only one of them visible,
        // depending on the product's share reward percent.
        view = finder.findRequiredView(source, R.id.ll_share_price, "field 'll_share_price' and method 'share'");
        target.ll_share_price = finder.castView(view, R.id.ll_share_price, "field 'll_share_price'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        // Views that only carry a handler have no field, so nothing is assigned for them here and
        // unbind has nothing to clear.
        view = finder.findRequiredView(source, R.id.ll_specification, "method 'specification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.specification();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_feedback, "method 'feedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedback();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ask, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mall, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zixun, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shop, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field that bind assigned so the activity stops holding its views; the click
     * listeners set in bind are left on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.txt_name = null;
        target.txt_price = null;
        target.tv_original_price = null;
        target.tv_description = null;
        target.rv_img_detail = null;
        target.nestedScrollView = null;
        target.iv_seller_portrait = null;
        target.tv_seller_name = null;
        target.tv_order_sold = null;
        target.btn_directbuy = null;
        target.tv_addtocart = null;
        target.ll_useorbuy = null;
        target.tv_space = null;
        target.tv_switch = null;
        target.btn_buy = null;
        target.ll_directbuy = null;
        target.tv_directbuyshop = null;
        target.tv_directbuyzixun = null;
        target.btn_tejiabuy = null;
        target.iv_log = null;
        target.ll_coupon_content = null;
        target.tv_dianjia = null;
        target.iv_rank = null;
        target.ll_share = null;
        target.ll_share_price = null;
    }
}
