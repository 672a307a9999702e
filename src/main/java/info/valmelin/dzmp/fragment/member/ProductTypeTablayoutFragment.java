/*
 * Shows a row of four sort tabs and reports the chosen code to the hosting activity. One onClick
 * handles both the tab containers and the five entries of a drop-down list. A tab click calls
 * resetTab to clear every highlight and arrow, highlights one tab, updates selectType and passes
 * it to callBack. The price and sales tabs flip between their Down and Up codes on repeated taps.
 * The type tab opens a PopupWindow, built on first use, whose entries send their own codes
 * straight to the activity.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;

public class ProductTypeTablayoutFragment extends LoadingViewBaseFragment implements View.OnClickListener {

    /**
     * Each code is a distinct int from 1 to 15 and is the value the host receives in
     * onProductTypeSelect; selectType holds the same values, so comparisons must use these
     * constants.
     */
    public static final int SelectTypeAll = 6;//全部
    public static final int SelectTypeZongHe = 1;//综合
    public static final int SelectTypeJiaGeDown = 2;//价格降序
    public static final int SelectTypeJiageUp = 3;//价格升序
    public static final int SelectTypeXiaoLiangDown = 4;//销量倒序
    public static final int SelectTypeXiaoLiangUp = 5;//销量升序

    public static final int SelectTypeJingXuan = 7;//精选
    public static final int SelectTypeHaiLiang = 8;//海量
    public static final int SelectTypeHuanHuo = 9;//换货
    public static final int SelectTypeTeJia = 10;//特价
    public static final int SelectTypeLeiXing = 11;//类型


    /**
     * These four are sent by the drop-down entries tv_jx, tv_hl, tv_hh and tv_tj, in that order.
     */
    public static final int SelectTypeJX = 12;//精选商品
    public static final int SelectTypeHL = 13;//海量商品
    public static final int SelectTypeHH = 14;//换货商品
    public static final int SelectTypeTJ = 15;//特价商品

    /**
     * The bound fields are package-private so ProductTypeTablayoutFragment$$ViewBinder in the same
     * package can assign them during ButterKnife.bind and null them again on unbind.
     */
    @Bind(R.id.tv_zhonghe)
    TextView tv_zhonghe;
    @Bind(R.id.line_zhonghe)
    View line_zhonghe;

    @Bind(R.id.tv_jiage)
    TextView tv_jiage;
    @Bind(R.id.v_jiage)
    ImageView v_jiage;
    @Bind(R.id.line_jiage)
    View line_jiage;

    @Bind(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @Bind(R.id.v_xiaoliang)
    ImageView v_xiaoliang;
    @Bind(R.id.line_xiaoliang)
    View line_xiaoliang;

    @Bind(R.id.tv_leixing)
    TextView tv_leixing;
    @Bind(R.id.v_leixing)
    ImageView v_leixing;
    @Bind(R.id.line_leixing)
    View line_leixing;

    /**
     * Used as the anchor that the type drop-down is shown under.
     */
    @Bind(R.id.ll_type_layout)
    LinearLayout ll_type_layout;
    /**
     * Starts at 1, equal to SelectTypeZongHe, so the first tap on the ll_zonghe tab sends nothing,
     * and the first tap on price or sales starts in the Down direction.
     */
    private int selectType = 1;
    /**
     * Null until the type tab is first tapped, then reused for every later tap; onDestroyView
     * dismisses it if it is showing.
     */
    private PopupWindow popupWindow;

    public static ProductTypeTablayoutFragment newInstance() {
        return new ProductTypeTablayoutFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_product_type_tablayout, container, false);
        // Must run before any click or resetTab, since both dereference the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the type tab was never tapped, and isShowing skips
        // a popup that was built but already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The bound fields stay null from here until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_zonghe, R.id.ll_xiaoliang, R.id.ll_jiage, R.id.ll_leixing})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zonghe:
                // A repeat tap on the already selected overall tab is ignored, so the host gets no
                // duplicate callback; this tab has no direction to toggle.
                if (selectType != 1) {
                    resetTab();
                    tv_zhonghe.setTextColor(ContextCompat.getColor(getContext(), R.color.red_500));
                    line_zhonghe.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_500));
                    selectType = 1;
                    callBack(selectType);
                }
                break;
            case R.id.ll_xiaoliang:
                // resetTab runs first so only one tab is red afterwards; it also turns every arrow
                // down, and the branch below then sets the sales arrow for the new direction.
                resetTab();
                tv_xiaoliang.setTextColor(ContextCompat.getColor(getContext(), R.color.red_500));
                line_xiaoliang.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_500));
                // Example: from any other state a tap gives SelectTypeXiaoLiangDown (4) with the
                // down arrow; the next tap sees 4 and gives 5 with the up arrow; the one after
                // sees 5 and returns to 4. Switching to price and back restarts at 4.
                if (selectType == ProductTypeTablayoutFragment.SelectTypeXiaoLiangDown) {//如果当前是降序 那么点击后变升序
                    selectType = ProductTypeTablayoutFragment.SelectTypeXiaoLiangUp;
                    v_xiaoliang.setImageResource(upImage);
                } else {
                    selectType = ProductTypeTablayoutFragment.SelectTypeXiaoLiangDown;
                    v_xiaoliang.setImageResource(downImage);
                }
                callBack(selectType);
                break;
            case R.id.ll_jiage:
                resetTab();
                tv_jiage.setTextColor(ContextCompat.getColor(getContext(), R.color.red_500));
                line_jiage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_500));
                // Same toggle for price: a first tap gives 2, then 3, then 2 again; coming from
                // any sales code it starts at 2.
                if (selectType == ProductTypeTablayoutFragment.SelectTypeJiaGeDown) {//如果当前是降序 那么点击后变升序
                    selectType = ProductTypeTablayoutFragment.SelectTypeJiageUp;
                    v_jiage.setImageResource(upImage);
                } else {
                    selectType = ProductTypeTablayoutFragment.SelectTypeJiaGeDown;
                    v_jiage.setImageResource(downImage);
                }
                callBack(selectType);
                break;
            case R.id.ll_leixing:
                resetTab();
                tv_leixing.setTextColor(ContextCompat.getColor(getContext(), R.color.red_500));
                line_leixing.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_500));
                // callBack is not called here, so the host hears only when a popup entry is
                // picked; because selectType is no longer 1, a later tap on the overall tab passes
                // its check and sends SelectTypeZongHe.
                selectType = ProductTypeTablayoutFragment.SelectTypeLeiXing;
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Example: with a screen 1080 px wide and dp_80 resolving to 240 px, the offset
                // below puts the popup 840 px right of the anchor's left edge, against the right
                // side when the anchor starts at x 0.
                int popWidth = getResources().getDimensionPixelSize(R.dimen.dp_80);
                // The popup and its list are built once; every entry gets this fragment as its
                // listener, which sends their clicks to the tv_* cases of this same onClick.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(getContext());
                    // Inflated with a null parent, so the inflater does not apply the layout
                    // parameters declared on the root of product_type_list.
                    View contentView = View.inflate(getContext(), R.layout.product_type_list, null);
                    TextView tv_all = (TextView) contentView.findViewById(R.id.tv_all);
                    TextView tv_jx = (TextView) contentView.findViewById(R.id.tv_jx);
                    TextView tv_hl = (TextView) contentView.findViewById(R.id.tv_hl);
                    TextView tv_hh = (TextView) contentView.findViewById(R.id.tv_hh);
                    TextView tv_tj = (TextView) contentView.findViewById(R.id.tv_tj);

                    tv_all.setOnClickListener(this);
                    tv_jx.setOnClickListener(this);
                    tv_hl.setOnClickListener(this);
                    tv_hh.setOnClickListener(this);
                    tv_tj.setOnClickListener(this);

                    popupWindow.setContentView(contentView);
                    popupWindow.setBackgroundDrawable(null);
                    popupWindow.setOutsideTouchable(true);
                }
                popupWindow.showAsDropDown(ll_type_layout, screenWidth - popWidth, 0);
                break;
            // Each popup entry sends its code directly, without changing selectType or the tab
            // highlight, then closes the popup; tv_all sends SelectTypeZongHe. If the activity is
            // missing, finishing or not a listener, nothing is sent and the popup stays open.
            case R.id.tv_all:
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnProductTypeSelectListener) {
                    ((OnProductTypeSelectListener) getActivity()).onProductTypeSelect(ProductTypeTablayoutFragment.SelectTypeZongHe);
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_jx:
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnProductTypeSelectListener) {
                    ((OnProductTypeSelectListener) getActivity()).onProductTypeSelect(ProductTypeTablayoutFragment.SelectTypeJX);
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_hl:
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnProductTypeSelectListener) {
                    ((OnProductTypeSelectListener) getActivity()).onProductTypeSelect(ProductTypeTablayoutFragment.SelectTypeHL);
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_hh:
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnProductTypeSelectListener) {
                    ((OnProductTypeSelectListener) getActivity()).onProductTypeSelect(ProductTypeTablayoutFragment.SelectTypeHH);
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_tj:
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnProductTypeSelectListener) {
                    ((OnProductTypeSelectListener) getActivity()).onProductTypeSelect(ProductTypeTablayoutFragment.SelectTypeTJ);
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Puts all four tabs back to the unselected look: arrows down, grey_800 text and color_ffffff
     * underlines. Callers then highlight one tab. It needs the bound views, so it may run only
     * between onCreateView and onDestroyView.
     */
    private void resetTab() {
        v_xiaoliang.setImageResource(downImage);
        v_jiage.setImageResource(downImage);
        v_leixing.setImageResource(downImage);

        tv_zhonghe.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));
        tv_jiage.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));
        tv_xiaoliang.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));
        tv_leixing.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));

        line_zhonghe.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        line_jiage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        line_leixing.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        line_xiaoliang.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
    }

    /**
     * Instance fields are set at construction, so both drawable ids are ready before any click
     * even though they are declared after the methods that use them.
     */
    private final int downImage = R.drawable.ic_arrow_down_dark_24dp;
    private final int upImage = R.drawable.ic_arrow_up_dark_24dp;

    /**
     * getActivity is null once the fragment is detached, and the instanceof test means a host that
     * does not implement the listener simply receives nothing instead of a ClassCastException.
     */
    private void callBack(int selectType) {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnProductTypeSelectListener) {
            ((OnProductTypeSelectListener) getActivity()).onProductTypeSelect(selectType);
        }
    }

    /**
     * The host activity implements this to receive one of the SelectType codes.
     */
    public interface OnProductTypeSelectListener {
        void onProductTypeSelect(int selectType);
    }

    /**
     * LoadingViewBaseFragment requires these three callbacks; this fragment takes no action on
     * them.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
