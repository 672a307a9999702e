/*
 * Shows a frameless bottom-anchored dialog that offers two ways to apply a purchase price. The
 * caller creates it through `newInstance`, which stores the price and a global config in
 * arguments. `onCreate` reads them back, `onCreateView` fills the coupon balance and two amounts
 * computed from price times a percent, and `onStart` sizes the window. Taps on the two option
 * frames flip the shared `chooseKhz` flag through `toggleChoose`. Confirm then calls
 * `chooseGetCoupon` or `chooseUseCoupon` on whichever of the host activity and parent fragment
 * implements `OnBuyChooseListener`, and dismisses the dialog.
 */
package info.valmelin.dzmp.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 购买选择
 */

public class buy_pop_bottom_choose_dialog extends DialogFragment implements View.OnClickListener {
    /**
     * The bound view fields are valid only between `ButterKnife.bind` in `onCreateView` and
     * `unbind` in `onDestroyView`.
     */
    @Bind(R.id.tv_sydjq)
    TextView tv_sydjq; //剩余的代金券
    @Bind(R.id.tv_khz)
    TextView tv_khz;   //可获赠
    @Bind(R.id.tv_kdy)
    TextView tv_kdy;   //可打折
    @Bind(R.id.iv_khz)
    ImageView iv_khz;
    @Bind(R.id.iv_kdy)
    ImageView iv_kdy;
    @Bind(R.id.ll_khz)
    LinearLayout ll_khz;
    @Bind(R.id.ll_kdy)
    LinearLayout ll_kdy;
    @Bind(R.id.fl_kdy)
    FrameLayout fl_kdy;

    /**
     * Read from arguments in `onCreate`; it must be non-null because `onCreateView` reads both
     * percents from it.
     */
    private GlobalConfigDetail mGlobalConfigDetail;
    /**
     * Must parse as a `BigDecimal`, or `onCreateView` throws `NumberFormatException` when
     * computing the amounts.
     */
    private String price;


    /**
     * The values go into the arguments Bundle so they are kept when the fragment is recreated; the
     * keys must match the ones read in `onCreate`.
     */
    public static buy_pop_bottom_choose_dialog newInstance(String price,GlobalConfigDetail globalConfigDetail) {
        buy_pop_bottom_choose_dialog fragment = new buy_pop_bottom_choose_dialog();
        Bundle bundle = new Bundle();

        bundle.putParcelable("mGlobalConfigDetail",globalConfigDetail);
        bundle.putString("price",price);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // `getArguments` is used without a null check, so instances must come from `newInstance`.
        mGlobalConfigDetail = getArguments().getParcelable("mGlobalConfigDetail");
        price =  getArguments().getString("price");
        setStyle(STYLE_NO_FRAME, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        //窗口贴底、全宽，背景变暗
        Dialog dialog = getDialog();
        // `getDialog` returns null when no dialog exists, and in that case the window is left
        // untouched.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.horizontalMargin = 0;
            attributes.verticalMargin = 0;
            attributes.dimAmount = 0.5f;
            attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // -1 is `MATCH_PARENT` and -2 is `WRAP_CONTENT`, so the window spans the full width,
            // is as tall as its content, and sits at the bottom because of the gravity setting.
            attributes.width = -1;
            attributes.height = -2;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature has to be requested before content is added to the dialog, which is
        // why this runs before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_buy_pop_bottom_choose, container, false);
        ButterKnife.bind(this, view);
        // When no user info is stored, the method returns null and no layout view is supplied to
        // the dialog.
        UserDetailInfo mUserDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        if (mUserDetailInfo != null) {
            tv_sydjq.setText("当前可用代金券:" + Utils.parseMoney(mUserDetailInfo.getCoupon()));
            // Example: price "12.35" with a percent of 50 gives 617.50, divided by 100 gives
            // 6.175, and `HALF_EVEN` at scale 2 rounds that to 6.18 before `parseMoney` formats
            // it.
            String string_kdy = Utils.parseMoney(new BigDecimal(price).multiply(new BigDecimal(mGlobalConfigDetail.getPaymentPercent())).divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN)
                    .toPlainString());
            setKDY(string_kdy);


            // The khz row starts with the grey highlight, which matches the default `chooseKhz =
            // true`.
            ll_khz.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_400));

            // Uses the same arithmetic as above, but with the acquire percent instead of the
            // payment percent.
            String string_khz = Utils.parseMoney(new BigDecimal(price).multiply(new BigDecimal(mGlobalConfigDetail.getAcquirePercent())).divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN)
                    .toPlainString());
            tv_khz.setText(string_khz);
            return view;
        }
        return null;
    }

    @Deprecated
    private void setKDYISEnable(UserDetailInfo mUserDetailInfo, String string) {
        boolean enable = Double.parseDouble(Utils.parseMoney(mUserDetailInfo.getCoupon())) >= Double.parseDouble(string);
        if (enable) {
            tv_kdy.setText(string);
        } else {
            tv_kdy.setText(string);
            iv_kdy.setImageResource(R.drawable.gx2);
            fl_kdy.setEnabled(false);
            fl_kdy.setClickable(false);
        }
    }

    /**
     * Only sets the text and never disables `fl_kdy`, so the kdy option stays selectable.
     */
    private void setKDY(String string) {
        tv_kdy.setText(string);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is gone, so later code must not use them.
        ButterKnife.unbind(this);
    }

    /**
     * The ids listed here are the three views the binder wires to this method.
     */
    @OnClick({R.id.fl_khz, R.id.fl_kdy, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_kdy:
                toggleChoose(true);
                break;
            case R.id.fl_khz:
                toggleChoose(false);
                break;
            case R.id.btn_confirm:
                // Both the activity and the parent fragment are checked independently, so if both
                // implement the listener, the callback runs twice.
                if (chooseKhz){
                    // A finishing activity is skipped so it is not called while it is being torn
                    // down.
                    if (getActivity() != null && !getActivity().isFinishing()){
                        if (getActivity() instanceof OnBuyChooseListener){
                            ((OnBuyChooseListener) getActivity()).chooseGetCoupon();//获得代金券
                        }
                    }
                    if (getParentFragment() != null){
                        if (getParentFragment() instanceof OnBuyChooseListener){
                            ((OnBuyChooseListener) getParentFragment()).chooseGetCoupon();
                        }
                    }
                }else{
                    if (getActivity() != null && !getActivity().isFinishing()){
                        if (getActivity() instanceof OnBuyChooseListener){
                            ((OnBuyChooseListener) getActivity()).chooseUseCoupon();//使用代金券
                        }
                    }
                    if (getParentFragment() != null){
                        if (getParentFragment() instanceof OnBuyChooseListener){
                            ((OnBuyChooseListener) getParentFragment()).chooseUseCoupon();
                        }
                    }
                }
                // The dialog is dismissed after confirm even when no listener was found.
                dismiss();
                break;
        }
    }

    /**
     * Starts true to match the initial khz highlight; only `toggleChoose` changes it, and confirm
     * reads it.
     */
    boolean chooseKhz = true;

    /**
     * Both branches require `fl_kdy` to be enabled and clickable, so once it is disabled neither
     * tap changes the selection and `chooseKhz` keeps its current value.
     */
    private void toggleChoose(boolean isKdy) {
        if (isKdy) {
            //点击打折
            if (fl_kdy.isEnabled() && fl_kdy.isClickable()) {
                //可用
                //khz
                iv_khz.setImageResource(R.drawable.gx1);
                ll_khz.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                //kdy
                iv_kdy.setImageResource(R.drawable.gx);
                ll_kdy.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_400));
                // The selected row shows `gx` on a `grey_400` background, while the other row
                // shows `gx1` on white.
                chooseKhz = false;
            }
        } else {
            //点击赠送代金券
            if (fl_kdy.isEnabled() && fl_kdy.isClickable()) {
                //可用
                //khz
                iv_khz.setImageResource(R.drawable.gx);
                ll_khz.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_400));
                //kdy
                iv_kdy.setImageResource(R.drawable.gx1);
                ll_kdy.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                chooseKhz = true;
            }
        }
    }


    /**
     * The host activity or parent fragment implements this to receive the confirmed choice.
     */
    public interface OnBuyChooseListener{

        public void chooseGetCoupon();
        public void chooseUseCoupon();
    }
}
