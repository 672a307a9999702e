/*
 * Shows a business card as a list of tappable rows and submits it to the server, in one of two
 * modes. In create mode (no arguments, or isSaveBusinessCard true), each value a child editor
 * returns is copied into a BusinessCardSave, and the portrait comes from the picker or from the
 * stored user portrait. In edit mode, the fields start from a BusinessCardInfo argument, and on
 * submit the current TextView texts are gathered into a BusinessCardEdit. Tapping a row launches
 * EditBusinessCardActivity, and onActivityResult writes the returned text back. The host activity
 * calls editBusinessCard() to submit, and it hears the outcome through OnEditBusinessCard.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.ImageLoader;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.BusinessCardEdit;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.BusinessCardSave;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.member.EditBusinessCardActivity;

import java.io.File;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessCardEditFragment extends LoadingViewBaseFragment implements View.OnClickListener, ImagePickerFragment.OnResultListener {

	/**
	 * Request code given to ImagePickerFragment. onImagePicked ignores results that carry any
	 * other code.
	 */
	private static final int PickImage = 11;

	/**
	 * The fragment calls the success and failure callbacks here, and only when the
	 * hosting activity implements this interface and is not finishing.
	 */
	public interface OnEditBusinessCard {
		void onSaveBusinessCardSuccess();

		void onEditBusinessCardSuccess();

		void onEditBusinessCardFail();

		void onSaveBusinessCardFail();
	}

	/**
	 * Sets no arguments, so onCreate leaves isSaveBusinessCard at its default of true and the
	 * fragment runs in create mode.
	 */
	public static BusinessCardEditFragment newInstance() {
		return new BusinessCardEditFragment();
	}

	/**
	 * Stores the card under "businessCardInfo" and sets isSaveBusinessCard to false, which selects
	 * edit mode.
	 */
	public static BusinessCardEditFragment newInstance(BusinessCardInfo bundle) {
		BusinessCardEditFragment fragment = new BusinessCardEditFragment();
		Bundle mbundle = new Bundle();
		mbundle.putParcelable("businessCardInfo", bundle);
		mbundle.putBoolean("isSaveBusinessCard", false);
		fragment.setArguments(mbundle);
		return fragment;
	}

	@Bind(R.id.iv_portrait)
	ImageView iv_portrait;
	@Bind(R.id.tv_name)
	TextView tv_name;
	@Bind(R.id.tv_phone)
	TextView tv_phone;
	@Bind(R.id.tv_company)
	TextView tv_company;
	@Bind(R.id.tv_email)
	TextView tv_email;
	@Bind(R.id.tv_introduce)
	TextView tv_introduce;
	@Bind(R.id.tv_company_introduce)
	TextView tv_company_introduce;

	/**
	 * Holds the most recent request of each kind so onDestroyView can cancel it; a new submit
	 * replaces the reference.
	 */
	private HttpCall saveBusinessCardHttpCall;
	private HttpCall modifyBusinessCardHttpCall;
	/**
	 * Exists only in create mode, built in onCreateView. It collects values as the editors return
	 * them, so in this mode the text views are never read back on submit.
	 */
	private BusinessCardSave mBusinessCardSave;
	private BusinessCardInfo businessCardInfo;
	private boolean isSaveBusinessCard = true;

	private ImageLoader mImageLoader;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			businessCardInfo = (BusinessCardInfo) getArguments().getParcelable("businessCardInfo");
			// The default is true, so arguments that lack the flag also mean create mode.
			isSaveBusinessCard = getArguments().getBoolean("isSaveBusinessCard", true);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_business_card_edit, container, false);
		ButterKnife.bind(this, view);
		// Built in onCreateView rather than onCreate, so a newly created view starts with an empty
		// save model and earlier picks are dropped.
		if (isSaveBusinessCard) {
			mBusinessCardSave = new BusinessCardSave();
		}
		mImageLoader = ImageLoader.with(getContext());
		initViews();
		return view;
	}

	private void initViews() {
		if (isSaveBusinessCard) {
			UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
			if (userDetailInfo != null) {
				// Create mode only prefills the portrait from the locally stored user details. The
				// text rows start empty until the editors return values.
				mImageLoader.loadPortrait(MainConfig.BaseAddress + userDetailInfo.getPortrait(), iv_portrait);
			}
		} else {
			// Edit mode reads every field from businessCardInfo, so that argument must be non-null
			// whenever isSaveBusinessCard is false.
			mImageLoader.loadPortrait(MainConfig.BaseAddress + businessCardInfo.getPortrait(), iv_portrait);
			tv_name.setText(businessCardInfo.getName());
			tv_phone.setText(businessCardInfo.getPhone());
			tv_company.setText(businessCardInfo.getCompany());
			tv_email.setText(businessCardInfo.getEmail());
			tv_introduce.setText(businessCardInfo.getUserProfile());
			tv_company_introduce.setText(businessCardInfo.getCompanyProfile());
		}

	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending calls are cancelled before ButterKnife nulls the views their callbacks could
		// otherwise touch.
		if (saveBusinessCardHttpCall != null) {
			saveBusinessCardHttpCall.cancel();
		}
		if (modifyBusinessCardHttpCall != null) {
			modifyBusinessCardHttpCall.cancel();
		}
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.ll_portrait, R.id.ll_name, R.id.ll_phone, R.id.ll_company, R.id.ll_email, R.id.ll_introduce, R.id.ll_company_introduce})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_portrait:
				// The picker crops to a 1:1 ratio and outputs at 600 by 600. It is added as a
				// headless child fragment tagged "picker", and its result comes back through
				// onImagePicked.
				ImagePickerFragment frag = new ImagePickerFragment.Builder(PickImage)
						.doCrop(1, 1)
						.setOutputSize(600, 600, true, true)
						.build();
				this.getChildFragmentManager().beginTransaction().add(frag, "picker").commit();
				break;
			case R.id.ll_name:
				// The number 1 to 6 passed with the current text names the field being edited.
				// onActivityResult matches the same numbers, for example 3 for the company row.
				EditBusinessCardActivity.startIntent(BusinessCardEditFragment.this, tv_name.getText().toString(), 1);
				break;
			case R.id.ll_phone:
				EditBusinessCardActivity.startIntent(BusinessCardEditFragment.this, tv_phone.getText().toString(), 2);
				break;
			case R.id.ll_company:
				EditBusinessCardActivity.startIntent(this, tv_company.getText().toString(), 3);
				break;
			case R.id.ll_email:
				EditBusinessCardActivity.startIntent(this, tv_email.getText().toString(), 4);
				break;
			case R.id.ll_introduce:
				EditBusinessCardActivity.startIntent(this, tv_introduce.getText().toString(), 5);
				break;
			case R.id.ll_company_introduce:
				EditBusinessCardActivity.startIntent(this, tv_company_introduce.getText().toString(), 6);
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, so the editor screen must return the field
		// number (1 to 6) as its result code. Any other result code, including a cancel, changes
		// nothing.
		switch (resultCode) {
			case 1: //姓名
				if (data != null) {
					// The edited text comes back in the "info" extra. Edit mode only updates the
					// TextView, because editBusinessCardCall reads the views at submit time.
					String info = data.getStringExtra("info");
					tv_name.setText(info);
					if (isSaveBusinessCard) {
						mBusinessCardSave.setName(info);
					}
				}
				break;

			case 2: //手机号
				if (data != null) {
					String info = data.getStringExtra("info");
					tv_phone.setText(info);
					if (isSaveBusinessCard) {
						mBusinessCardSave.setPhone(info);
					}
				}
				break;
			case 3: //公司名
				if (data != null) {
					String info = data.getStringExtra("info");
					tv_company.setText(info);
					if (isSaveBusinessCard) {
						mBusinessCardSave.setCompany(info);
					}
				}
				break;
			case 4: //邮箱
				if (data != null) {
					String info = data.getStringExtra("info");
					tv_email.setText(info);
					if (isSaveBusinessCard) {
						mBusinessCardSave.setEmail(info);
					}
				}
				break;
			case 5: //个人简介
				if (data != null) {
					String info = data.getStringExtra("info");
					tv_introduce.setText(info);
					if (isSaveBusinessCard) {
						mBusinessCardSave.setUserProfile(info);
					}
				}
				break;
			case 6: //公司简介
				if (data != null) {
					String info = data.getStringExtra("info");
					tv_company_introduce.setText(info);
					if (isSaveBusinessCard) {
						mBusinessCardSave.setCompanyProfile(info);
					}
				}
				break;

		}
	}

	/**
	 * Entry point for the host's submit action. Create mode may first fetch the portrait
	 * asynchronously, so the request can start later than this call or, if validation or the
	 * download fails, not at all.
	 */
	public void editBusinessCard() {
		if (isSaveBusinessCard) {
			final UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
			// With no picked portrait but a stored one, the stored portrait is downloaded and
			// Base64-encoded first. The save runs only after a successful load; a failed one asks
			// for a portrait.
			if (userDetailInfo != null && !TextUtils.isEmpty(userDetailInfo.getPortrait()) && TextUtils.isEmpty(mBusinessCardSave.getPortraitBase64())) {
				// Glide.with(this) ties the download to this fragment's lifecycle, so a load still
				// pending when the fragment is destroyed is cleared and the save never starts.
				Glide.with(this).load(MainConfig.BaseAddress + userDetailInfo.getPortrait())
						.asBitmap().into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						String portraitBase64 = Utils.Bitmap2StrByBase64(resource);
						mBusinessCardSave.setPortraitBase64(portraitBase64);
						saveBusinessCardCall();
					}

					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable) {
						if (getContext() != null) {
							Toast.makeText(getContext(), "请设置头像", Toast.LENGTH_SHORT).show();
						}
					}
				});
			} else {
				saveBusinessCardCall();
			}
		} else {
			editBusinessCardCall();
		}
	}

	@Override
	public void onImagePicked(int requestCode, File... imageFiles) {
		if (requestCode == PickImage && imageFiles.length > 0) {
			mImageLoader.loadImage(imageFiles[0], iv_portrait);
			if (isSaveBusinessCard) {
				String portraitBase64 = Utils.fileToBase64(imageFiles[0]);
				mBusinessCardSave.setPortraitBase64(portraitBase64);
			} else {
				// Edit mode keeps the picked portrait in a separate field because BusinessCardEdit
				// is only built at submit time.
				modifyPortraitBase64 = Utils.fileToBase64(imageFiles[0]);
			}
		}
	}

	@Override
	public void onImagePickError(int requestCode, ImagePickerFragment.Error error) {

	}

	/**
	 * Checks the fields in a fixed order (name, phone, company, email, personal profile, company
	 * profile) and stops at the first empty one with a toast. The portrait is checked last, so
	 * with an empty email no download starts.
	 */
	private void editBusinessCardCall() {
		final BusinessCardEdit businessCardEdit = new BusinessCardEdit();
		// Carries the original card's ID so the server updates that record instead of creating
		// one.
		businessCardEdit.setID(businessCardInfo.getID());

		String name = tv_name.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(getContext(), "请填写姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		businessCardEdit.setName(name);

		String phone = tv_phone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getContext(), "请填写手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		businessCardEdit.setPhone(phone);

		String company = tv_company.getText().toString();
		if (TextUtils.isEmpty(company)) {
			Toast.makeText(getContext(), "请填写公司名称", Toast.LENGTH_SHORT).show();
			return;
		}
		businessCardEdit.setCompany(company);

		String email = tv_email.getText().toString();
		if (TextUtils.isEmpty(email)) {
			Toast.makeText(getContext(), "请填写邮箱", Toast.LENGTH_SHORT).show();
			return;
		}
		businessCardEdit.setEmail(email);

		String userProfile = tv_introduce.getText().toString();
		if (TextUtils.isEmpty(userProfile)) {
			Toast.makeText(getContext(), "请填写个人简介", Toast.LENGTH_SHORT).show();
			return;
		}
		businessCardEdit.setUserProfile(userProfile);

		String companyProfile = tv_company_introduce.getText().toString();
		if (TextUtils.isEmpty(companyProfile)) {
			Toast.makeText(getContext(), "请填写公司简介", Toast.LENGTH_SHORT).show();
			return;
		}
		businessCardEdit.setCompanyProfile(companyProfile);

		// A newly picked portrait is sent as is. Otherwise the existing portrait is re-downloaded
		// from BaseAddress plus its stored path and Base64-encoded, because the request always
		// carries portrait data.
		if (!TextUtils.isEmpty(modifyPortraitBase64)) {
			businessCardEdit.setPortraitBase64(modifyPortraitBase64);
			modifyBusinessCard(businessCardEdit);
		} else {
			String portrait = businessCardInfo.getPortrait();
			Glide.with(getContext()).load(MainConfig.BaseAddress + portrait)
					.asBitmap().into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					String portraitBase64 = Utils.Bitmap2StrByBase64(resource);
					businessCardEdit.setPortraitBase64(portraitBase64);
					modifyBusinessCard(businessCardEdit);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					if (getContext() != null) {
						Toast.makeText(getContext(), "请设置头像", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	/**
	 * Base64 of the portrait picked in edit mode. It stays null until onImagePicked runs, and it
	 * is only read in editBusinessCardCall.
	 */
	private String modifyPortraitBase64;

	/**
	 * Shows the loading view, sends the card as UTF-8 JSON to "BusinessCard/Modify" and reports
	 * the outcome. The three listener paths each dismiss the loading view first.
	 */
	private void modifyBusinessCard(BusinessCardEdit businessCardEdit) {
		LoadingViewShowWithMessage("正在提交名片信息");

		RequestBody postBody = RequestBody.create(Utils.createUtf8MediaType(), (new Gson()).toJson(businessCardEdit, BusinessCardEdit.class));
		modifyBusinessCardHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()),
				"BusinessCard/Modify", postBody, "put");
		modifyBusinessCardHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {

			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				LoadingViewDismiss();
				// The body is JSON with a status that Utils.checkStatus judges. On a rejected
				// status, that status text is shown as the toast instead.
				if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
					Toast.makeText(getContext(), "编辑成功", Toast.LENGTH_SHORT).show();
					// Success is passed on only to a live host that implements the interface. In
					// any other host the toast is the only feedback.
					if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnEditBusinessCard) {
						((OnEditBusinessCard) getActivity()).onEditBusinessCardSuccess();
					}
				} else {
					Toast.makeText(getContext(), GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				LoadingViewDismiss();
				if (getActivity() != null && !getActivity().isFinishing()) {
					Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
					if (getActivity() instanceof OnEditBusinessCard) {
						((OnEditBusinessCard) getActivity()).onEditBusinessCardFail();
					}
				}
			}

			@Override
			public void onSessionTimeOut() {
				// On session timeout no failure callback is fired; restoreSession is left to
				// handle it.
				LoadingViewDismiss();
				restoreSession();
			}
		});
	}


	/**
	 * Validates the collected model in the order portrait, name, phone, company, email, personal
	 * profile, company profile, and stops at the first empty one with a toast. The loading view is
	 * shown only once every field is present.
	 */
	private void saveBusinessCardCall() {
		if (TextUtils.isEmpty(mBusinessCardSave.getPortraitBase64())) {
			Toast.makeText(getContext(), "请设置头像", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(mBusinessCardSave.getName())) {
			Toast.makeText(getContext(), "请填写姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(mBusinessCardSave.getPhone())) {
			Toast.makeText(getContext(), "请填写手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(mBusinessCardSave.getCompany())) {
			Toast.makeText(getContext(), "请填写公司名称", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(mBusinessCardSave.getEmail())) {
			Toast.makeText(getContext(), "请填写Email", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(mBusinessCardSave.getUserProfile())) {
			Toast.makeText(getContext(), "请填写个人简介", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(mBusinessCardSave.getCompanyProfile())) {
			Toast.makeText(getContext(), "请填写公司简介", Toast.LENGTH_SHORT).show();
			return;
		}
		LoadingViewShowWithMessage("正在提交名片信息...");

		// Serializes the whole save model, portrait Base64 included, as UTF-8 JSON to the
		// "BusinessCard/Save" path.
		RequestBody postBody = RequestBody.create(Utils.createUtf8MediaType(), (new Gson()).toJson(mBusinessCardSave, BusinessCardSave.class));
		saveBusinessCardHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()),
				"BusinessCard/Save", postBody, false);
		saveBusinessCardHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {

			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				LoadingViewDismiss();
				// Only a passing status notifies the host. A rejected status dismisses the loader
				// and fires no callback.
				if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
					Log.i("view", "testtestBusinessCard/Save=" + response.body());
					if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnEditBusinessCard) {
						((OnEditBusinessCard) getActivity()).onSaveBusinessCardSuccess();
					}
				}
				Log.i("view", "testtestBusinessCard/Save=" + response.body());
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				LoadingViewDismiss();
				// A transport failure shows a toast and calls onSaveBusinessCardFail, but only
				// while the host activity is still alive.
				if (getActivity() != null && !getActivity().isFinishing()) {
					Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
					if (getActivity() instanceof OnEditBusinessCard) {
						((OnEditBusinessCard) getActivity()).onSaveBusinessCardFail();
					}
				}
			}

			@Override
			public void onSessionTimeOut() {
				LoadingViewDismiss();
				restoreSession();
			}
		});
	}

	/**
	 * Login result hooks from the base fragment. Both are empty, so a restored session does not
	 * resend the request.
	 */
	@Override
	public void onLoginSuccess() {

	}

	@Override
	public void onLoginFail() {

	}

	@Override
	public void onLoadingViewDismiss(DialogInterface dialog) {

	}
}
