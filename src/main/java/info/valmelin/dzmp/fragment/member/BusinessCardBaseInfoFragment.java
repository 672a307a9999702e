/*
 * Shows one business card in two alternative layouts, a detailed one and a simple one, and lets
 * the user call, read the company profile or view the card's QR code. The card comes in through
 * newInstance as a parcelable argument and is read back in onCreate. onCreateView then binds the
 * views, loads both QR images and fills both layouts through initView. The host can later swap the
 * card with refreshBusinessCardInfo or switch layouts with simpleType and HighLevelType, all of
 * which need the view to be bound.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.fragment.MakePhoneCallDialogFragment;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.ImageViewTouchActivity;
import info.valmelin.dzmp.page.phone.SinglePhoneActivity;
import info.valmelin.dzmp.page.user.WxBindPhoneActivity;
import info.valmelin.dzmp.view.ChooseDialogFragment;
import info.valmelin.dzmp.view.CompanyInfoDialog;

public class BusinessCardBaseInfoFragment extends LoadingViewBaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.iv_portrait)
    RoundedImageView iv_portrait;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.tv_mail)
    TextView tv_mail;
    @Bind(R.id.iv_small_qrcode)
    ImageView iv_small_qrcode;
    @Bind(R.id.ll_simpleLevel)
    LinearLayout ll_simpleLevel;
    @Bind(R.id.ll_highLevel)
    LinearLayout ll_highLevel;

    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name_simple)
    TextView tv_name_simple;
    @Bind(R.id.tv_position_simple)
    TextView tv_position_simple;
    @Bind(R.id.tv_phone_simple)
    TextView tv_phone_simple;
    @Bind(R.id.tv_company_simple)
    TextView tv_company_simple;
    @Bind(R.id.iv_small_qrcode_simple)
    ImageView iv_small_qrcode_simple;

    /**
     * Created on the first phone tap and reused for later taps. onDestroyView dismisses it.
     */
    private ChooseDialogFragment dialogFragment;

    private BusinessCardInfo businessCardInfo;

    private HttpCall getMyBusinessCardHttpCall;

    /**
     * The card is stored under the key "businessCardInfo", which onCreate reads back. Keeping it
     * in the argument bundle rather than a field lets it survive fragment recreation.
     */
    public static BusinessCardBaseInfoFragment newInstance(BusinessCardInfo businessCardInfo) {
        BusinessCardBaseInfoFragment fragment = new BusinessCardBaseInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("businessCardInfo", businessCardInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since getArguments is null otherwise. initView
        // and the QR loader use this card without a null check.
        businessCardInfo = getArguments().getParcelable("businessCardInfo");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_card_base_info, container, false);
        ButterKnife.bind(this, view);
        // Both calls need businessCardInfo from onCreate and the views bound on the line above, so
        // they must stay after bind.
        getSmallProgram_BusinessCardQRCode();
        initView();
        return view;
    }

    //初始化界面
    private void initView() {
        // Fills both layouts from the same card, so refreshBusinessCardInfo can rerun this to
        // update every view at once.
        tv_name.setText(businessCardInfo.getName());
        tv_position.setText(businessCardInfo.getUserProfile());
        tv_company.setText(businessCardInfo.getCompany());
        tv_mail.setText(businessCardInfo.getEmail());
        tv_phone.setText(businessCardInfo.getPhone());
        //加载头像
        ImageLoader.with(getContext()).loadPortrait(MainConfig.BaseAddress + businessCardInfo.getPortrait(), iv_portrait);

        //获取整个屏幕的宽度
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        //获取iv_head的宽度
        //宽度为与屏幕留下16dp的间距
        int width = (int) (dm.widthPixels - dm.density * 16 * 2);
        //宽高设为正方形
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        // Example: a 1080-pixel-wide screen at density 3 gives 1080 - 3*16*2 = 984, so iv_head
        // becomes a 984 by 984 pixel square.
        iv_head.setLayoutParams(params);

        // The image URL is the card's portrait path appended to MainConfig.BaseAddress, the same
        // URL used for iv_portrait above.
        ImageLoader.with(getContext()).loadPortrait(MainConfig.BaseAddress + businessCardInfo.getPortrait(), iv_head);
        tv_name_simple.setText(businessCardInfo.getName());
        tv_position_simple.setText(businessCardInfo.getUserProfile());
        tv_company_simple.setText(businessCardInfo.getCompany());
        tv_phone_simple.setText(businessCardInfo.getPhone());
    }

    //加载二维码
    private void getSmallProgram_BusinessCardQRCode() {
        // Reads the stored user details; their ID goes into the path as refID, next to the card's
        // ID.
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        // The inner page path goes through Utils.transference and becomes the single path
        // parameter of the QR endpoint under MainConfig.BaseAddress. That path carries the card
        // ID, the user ID as refID and width=100.
        String url = MainConfig.BaseAddress + "API/QRCode/GetSmallProgram_BusinessCardQRCode?path=" + Utils.transference("pages/index/index?ID=" + businessCardInfo.getID() + "&refID=" + userDetailInfo.getID() + "&width=100");
        // Both layouts show the same QR image, loaded from the one URL.
        ImageLoader.with(getContext()).loadImage(url, iv_small_qrcode);
        ImageLoader.with(getContext()).loadImage(url, iv_small_qrcode_simple);
    }

    /**
     * These callbacks are required by LoadingViewBaseFragment; this fragment does nothing on them.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void onDestroyView() {
        // Dismisses a chooser that is still showing before unbinding, so no dialog outlives the
        // view.
        super.onDestroyView();
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        ButterKnife.unbind(this);
    }

    //打电话
    public void callToSingle() {
        // Nothing happens when either the card or the stored user is null. A user with no phone is
        // sent to WxBindPhoneActivity first. Otherwise SinglePhoneActivity gets the card's phone
        // under the extra "phone".
        if (businessCardInfo != null) {
            UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
            if (userDetailInfo != null) {
                if (TextUtils.isEmpty(userDetailInfo.getPhone())) {
                    startActivity(new Intent(getContext(), WxBindPhoneActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), SinglePhoneActivity.class);
                    intent.putExtra("phone", (businessCardInfo.getPhone()));
                    startActivity(intent);
                }
            }
        }
    }

    //拨打名片上的电话
    public void callToMain() {
        // Returns silently when there is no card or no phone number. Otherwise it shows
        // MakePhoneCallDialogFragment with an empty first argument and the card's number.
        if (businessCardInfo == null || TextUtils.isEmpty(businessCardInfo.getPhone())) {
            return;
        }

        MakePhoneCallDialogFragment.newInstance("", businessCardInfo.getPhone()).show(getChildFragmentManager(), null);
    }

    @Override
    @OnClick({R.id.ll_phone, R.id.tv_phone_simple, R.id.ll_company, R.id.tv_company_simple, R.id.iv_small_qrcode, R.id.iv_small_qrcode_simple})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:           //拨打电话
            case R.id.tv_phone_simple:             //拨打电话
                if (dialogFragment == null) {
                    dialogFragment = ChooseDialogFragment.newInstance();
                }
                // Shown through the child fragment manager, so the dialog is tied to this fragment
                // rather than the activity.
                dialogFragment.show(getChildFragmentManager(), null);

                break;
            case R.id.ll_company:           //公司简介
            case R.id.tv_company_simple:           //公司简介
                // Skipped when no card is set. The dialog receives the company name and its
                // profile text.
                if (businessCardInfo != null) {
                    CompanyInfoDialog.newInstance(businessCardInfo.getCompany(), businessCardInfo.getCompanyProfile()).show(getChildFragmentManager(), null);
                }
                break;
            case R.id.iv_small_qrcode:           //小程序码
            case R.id.iv_small_qrcode_simple:           //小程序码
                UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
                // Builds the QR endpoint path from the card ID and the stored user's ID. It is
                // then passed to ImageViewTouchActivity under the extra TAG_Image_URL.
                String url = "API/QRCode/GetSmallProgram_BusinessCardQRCode?path=" + Utils.transference("pages/index/index?ID=" + businessCardInfo.getID() + "&refID=" + userDetailInfo.getID() + "&width=100");
                Intent imageIntent = new Intent(getContext(), ImageViewTouchActivity.class);
                imageIntent.putExtra("TAG_Image_URL", url);
                startActivity(imageIntent);
                break;
        }
    }

    public void refreshBusinessCardInfo(BusinessCardInfo businessCardInfo) {
        // Replaces the card and reruns initView. The view must be bound, since initView writes to
        // the bound fields.
        this.businessCardInfo = businessCardInfo;
        initView();
    }

    //简单模式
    public void simpleType() {
        // The two modes are exclusive: each shows one container and sets the other GONE, so the
        // hidden layout takes no space.
        ll_highLevel.setVisibility(View.GONE);
        ll_simpleLevel.setVisibility(View.VISIBLE);
    }
    //高级模式
    public void HighLevelType() {
        ll_highLevel.setVisibility(View.VISIBLE);
        ll_simpleLevel.setVisibility(View.GONE);
    }

}
