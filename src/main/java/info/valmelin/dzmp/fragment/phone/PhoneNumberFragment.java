/*
 * Runs a dial-pad screen. A three-column grid of twelve keys appends to an entered string, shows
 * it and plays a preloaded sound for each key. A backspace trims the string, and a long press
 * replaces it with clipboard text. The single-call button sends the user to login, to phone
 * binding or to a call screen, depending on the stored user info. On creation the fragment also
 * fetches ad slides over HTTP; when the status is OK it fills an auto-scrolling, cycling pager of
 * EventFragment pages that open a web page when tapped. onDestroyView releases the sound pool,
 * cancels pending calls and unbinds the views.
 */
package info.valmelin.dzmp.fragment.phone;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.widget.AutoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.NumberSoundEnum;
import info.valmelin.dzmp.model.PhoneSlide;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.company.CompanyWebActivity;
import info.valmelin.dzmp.page.phone.SinglePhoneActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.page.user.WxBindPhoneActivity;
import info.valmelin.dzmp.view.ConfirmDialog;
import info.valmelin.dzmp.view.adapter.InfiniteViewPagerAdapter;
import info.valmelin.dzmp.view.adapter.phone.PhoneNumberAdapter;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PhoneNumberFragment extends LoadingViewBaseFragment implements View.OnClickListener {

	/**
	 * Context-menu item ids. onCreateContextMenu adds only Menu_1, which onContextItemSelected
	 * maps to a paste.
	 */
	final int Menu_1 = 1;
	final int Menu_2 = 2;
	final int Menu_3 = 3;
	/**
	 * Value passed to setInterval for the pager's automatic slide changes.
	 */
	private static final int IMAGE_SCROLL_INTERVAL = 5000;
	@Bind(R.id.vp_event) AutoScrollViewPager mVpEvent;
	@Bind(R.id.indicator) ViewPagerIndicator mIndicator;
	@Bind(R.id.rv_number) RecyclerView rv_number;
	@Bind(R.id.tv_phone_number)TextView tv_phone_number;
	@Bind(R.id.btn_delete)RelativeLayout btn_delete;
	private PhoneNumberAdapter phoneNumberAdapter;
	private PagerAdapter mAdapter;//vpAdapter
	/**
	 * Set by notifyOnPause and notifyOnResume. initSlideView reads it so that a slide response
	 * arriving while paused does not start scrolling.
	 */
	private boolean isPause = false;
	private List<PhoneSlide> phoneSlides;
	private HttpCall phoneSlideHttpCall,tokenCall,singlePhoneCall;
	/**
	 * Key labels in grid order. With three columns, the rows read 1-2-3, 4-5-6, 7-8-9, *-0-#. An
	 * adapter position indexes this array, and the labels are also the keys of mapSoundPool.
	 */
	private final String[] phoneNumber = new String[]{ "1", "2", "3", "4",  "5", "6", "7", "8", "9", "*", "0", "#" };
	private ClipboardManager mClipboard;
	private SoundPool mSoundPool;
	/**
	 * Maps each key label to the sound id returned by SoundPool.load.
	 */
	private Map<String, Integer> mapSoundPool;
	/**
	 * Starts as an empty string so that appending and isPhoneEntered never meet null.
	 */
	private String phoneEntered = "";
	private ConfirmDialog confirmDialog;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Binding has to come before initViews, which registers and configures the bound views.
		View view = inflater.inflate(R.layout.fragment_phone_number, container, false);
		ButterKnife.bind(this, view);
		initViews();
		initPhoneSlideData();
		return view;
	}

	private void initViews() {
		//注册长按事件响应
		registerForContextMenu(tv_phone_number);
		//SoundPool
		mapSoundPool = new HashMap<>();
		// Allows up to three streams at once, so fast typing can overlap tones.
		mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC,0);
		for(String key:phoneNumber){
			// Each label resolves to a raw sound resource. Loading is asynchronous, so a key
			// pressed before its load finishes may not play.
			NumberSoundEnum numberSoundEnum = NumberSoundEnum.getNumberSoundEnum(key);
			int numberSoundRawId = NumberSoundEnum.getRawID(numberSoundEnum);
			mapSoundPool.put(key,mSoundPool.load(getContext(),numberSoundRawId,1));
		}

		//RecyclerView
		phoneNumberAdapter = new PhoneNumberAdapter(getContext());
		phoneNumberAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
			@Override
			public void onItemClickListener(View view, int position, int action) {
				// The position indexes phoneNumber. For example, position 9 after "12" appends "*"
				// and gives "12*".
				phoneEntered += phoneNumber[position];
				tv_phone_number.setText(phoneEntered);

				// Every label was put into the map in initViews, so the lookup finds a value to
				// unbox.
				int soundId = mapSoundPool.get(phoneNumber[position]);
				// The arguments are full volume on both channels, priority 1, no loop and normal
				// rate. ret is the stream id, or 0 if playback failed.
				int ret = mSoundPool.play(soundId, 1, 1, 1, 0, 1);
				Log.i("view", "testtestPlayCode="+ret);
			}
		});
		phoneNumberAdapter.setData(phoneNumber);
		GridLayoutManager gm = new GridLayoutManager(getContext(), 3);
		rv_number.setLayoutManager(gm);
		rv_number.setHasFixedSize(true);
		// Density is truncated to whole pixels: 2.75 gives 2, and 0.75 gives 0, which means no
		// gap.
		final int d = (int) getResources().getDisplayMetrics().density;
		rv_number.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
					RecyclerView.State state) {
				// Every cell gets a right and bottom gap of d pixels, including the last column
				// and the last row, and this draws the grid lines between keys.
				outRect.right = d;
				outRect.bottom = d;
			}
		});
		rv_number.setAdapter(phoneNumberAdapter);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Adds group 0, id Menu_1 and order 0 to the long-press menu of the number view.
		menu.add(0, Menu_1, 0, "粘贴文字");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case Menu_1:
				pasteToResult();
				return true;
		}
		// Any other id goes to the default handling.
		return super.onContextItemSelected(item);
	}

	//获取剪贴板中的字符
	private void pasteToResult() {
		// The clipboard service is looked up once and cached; copyFromEditText1 shares it.
		if (mClipboard == null)
			mClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// Starts empty, so when there is no primary clip the entered number is cleared.
		String tempStr="";
		if (mClipboard.hasPrimaryClip()) {
			ClipData clip = mClipboard.getPrimaryClip();
			int itemCount = clip.getItemCount();
			for (int i =0;i<itemCount;i++){
				ClipData.Item item = clip.getItemAt(i);
				// All clip items are joined in order. coerceToText turns items that are not text,
				// such as URIs, into text.
				tempStr += item.coerceToText(getContext());
			}
		}
		// The pasted text replaces the entered number instead of being appended to it.
		phoneEntered = tempStr;
		tv_phone_number.setText(phoneEntered);
	}


	private void copyFromEditText1(){
		if (mClipboard == null)
			mClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies the displayed text, which mirrors phoneEntered.
		ClipData clipData = ClipData.newPlainText("simple text", tv_phone_number.getText());
		mClipboard.setPrimaryClip(clipData);
	}

	/*
	 *  电话下方广告轮播
	 */
	private void initPhoneSlideData(){
		// The loading view is shown before the request. The success and failure paths dismiss it.
		LoadingViewShow();

		Map<String, String> param = new HashMap<String, String>();
		// The request sends no parameters; "Get" is the method string that HttpCall receives.
		phoneSlideHttpCall = new HttpCall("PhoneSlideShowAD.GetDetailList", param, "Get");
		phoneSlideHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				String responseStringBody = response.body();
				String status = GsonUtil.getStatus(responseStringBody);
				// Upper-casing lets "ok" and "OK" match the same way.
				String result = status.toUpperCase();
				if(result. equals("OK")){
					//响应成功对象
					JsonElement jsonElementData = GsonUtil.getDataObject(responseStringBody);
					// The TypeToken keeps the generic List<PhoneSlide> type so that Gson builds
					// PhoneSlide elements.
					Type type = new TypeToken<List<PhoneSlide>>(){}.getType();
					Gson gson = new Gson();
					phoneSlides = gson.fromJson(jsonElementData, type);
					// The pager is filled only on an OK status; with any other status it gets no
					// adapter.
					initSlideView();
				}
				LoadingViewDismiss();
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				LoadingViewDismiss();
			}

			@Override
			public void onSessionTimeOut() {
				restoreSession();
			}
		});
	}

	/**
	 * 滚动图片数据显示
	 */
	private void initSlideView() {
		// Both overrides read phoneSlides when they are called, so they guard against null and
		// out-of-range positions by returning 0 or null.
		mAdapter = new InfiniteViewPagerAdapter(getChildFragmentManager()) {
			@Override
			public int getUniqueItemCount() {
				return phoneSlides == null ? 0 : phoneSlides.size();
			}

			@Override
			public Fragment getUniqueItem(int position) {
				return (phoneSlides == null || position < 0 || position >= phoneSlides.size()) ? null : EventFragment.newInstance(phoneSlides.get(position));
			}
		};
		mVpEvent.setAdapter(mAdapter);
		mVpEvent.setInterval(IMAGE_SCROLL_INTERVAL);
		mVpEvent.setAutoScrollDurationFactor(3.0);
		mVpEvent.setCycle(true);
		// The indicator is attached only when there is at least one slide.
		if (phoneSlides != null && phoneSlides.size() > 0) {
			mIndicator.setupWithViewPager(mVpEvent);
		}
		// Scrolling starts only when the host has not paused the fragment through notifyOnPause.
		if (!isPause)
			mVpEvent.startAutoScroll();
	}

	@Override
	public void onLoadingViewDismiss(DialogInterface dialog) {
		// Cancels every request that has been created, whichever one the loading view was shown
		// for.
		if(phoneSlideHttpCall!=null){
			phoneSlideHttpCall.loadingViewBackCancel();
		}
		if(tokenCall!=null){
			tokenCall.loadingViewBackCancel();
		}
		if(singlePhoneCall!=null){
			singlePhoneCall.loadingViewBackCancel();
		}
	}
	@Override
	public void onLoginSuccess() {
		LoadingViewDismiss();
		Toast.makeText(getContext(), "请重试", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onLoginFail() {
		LoadingViewDismiss();
		Toast.makeText(getContext(), "退出重试", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// Releasing frees the loaded sounds. The field is then set to null so that nothing uses
		// the released pool.
		if(mSoundPool!=null){
			mSoundPool.release();
		}
		mSoundPool = null;
		//取消网络任务请求
		if(phoneSlideHttpCall!=null){
			phoneSlideHttpCall.cancel();
		}
		if(singlePhoneCall!=null){
			singlePhoneCall.cancel();
		}
		if(tokenCall!=null){
			tokenCall.cancel();
		}
		if(confirmDialog!=null && confirmDialog.isShowing()){
			confirmDialog.dismiss();
		}
		// Unbinding nulls the view fields, so it comes after every step that uses them.
		ButterKnife.unbind(this);
		super.onDestroyView();
	}

	/**
	 * Requires the view to be bound, because unbind sets mVpEvent to null.
	 */
	public void notifyOnPause() {
		isPause = true;
		mVpEvent.stopAutoScroll();
	}

	public void notifyOnResume() {
		isPause = false;
		mVpEvent.startAutoScroll();
	}

	@OnClick({R.id.btn_delete, R.id.fl_phone_single_call})
	@Override
	public void onClick(View v) {
		// Clicks arrive for the ids in the @OnClick list and for any view that uses this fragment
		// as its listener.
		switch (v.getId()){
			case R.id.fl_phone_single_call:     //专线电话
				// With no stored user, the click opens login; with a user but no bound phone, it
				// opens phone binding; otherwise it opens SinglePhoneActivity with the displayed
				// number, which may be empty, as the "phone" extra.
				UserDetailInfo curUserDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
				if(curUserDetailInfo==null){
					//未登录
					Intent intent = new Intent(getContext(),UserLoginActivity.class);
					// NEW_TASK together with CLEAR_TASK clears the current task, so login becomes
					// its only activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}else {
					if(TextUtils.isEmpty(curUserDetailInfo.getPhone())){
						//手机未绑定
                        startActivity(new Intent(getContext(), WxBindPhoneActivity.class));
					}else {
						Intent intent = new Intent(getActivity(), SinglePhoneActivity.class);
						intent.putExtra("phone",tv_phone_number.getText().toString());
						startActivity(intent);
					}
				}
				break;

			case R.id.btn_delete:               //退格键
				// isPhoneEntered is true when the string is empty, so only text that is not empty
				// is trimmed. For example, "135" becomes "13", while "" is left alone, which
				// avoids substring(0, -1).
				if(!isPhoneEntered()){
					phoneEntered = phoneEntered.substring(0,phoneEntered.length()-1);
					tv_phone_number.setText(phoneEntered);
				}
				break;

			case R.id.fl_voice_call:            //语音会话
				if(!isPhoneEntered()){
					voiceCall();
				}
				break;
		}

	}

	/**
	 * 单路电话
	 */
	private void singlePhoneCall(){
		// Posts to "User.MakePhoneCall" with the stored session id. The user's own phone is sent
		// as both callerAcc and caller, and the displayed number is sent as callee.
		LoadingViewShow();
		UserDetailInfo curUserDetailInfo = getUserDetail();
		if(curUserDetailInfo==null){
			return;
		}
		String sessionID = PersistenceUtil.getSession(getContext());
		Map<String, String> param = new HashMap<String, String>();
		param.put("callerAcc",curUserDetailInfo.getPhone());
		param.put("caller",curUserDetailInfo.getPhone());
		param.put("callee",tv_phone_number.getText().toString());
		singlePhoneCall = new HttpCall(sessionID,"User.MakePhoneCall", param, "Post");
		singlePhoneCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onSuccess(Call<String> call, final Response<String> response) {
				String status = GsonUtil.getStatus(response.body());
				String result = status.toUpperCase();
				// The loading view is dismissed before either branch, so the dialog or toast
				// appears without it.
				LoadingViewDismiss();
				if(result. equals("OK")){
					//响应成功对象
					new ConfirmDialog(getContext(), "通话成功,正在等待对方接通", new ConfirmDialog.OnConfirmListener() {
						@Override
						public void onConfirm(DialogInterface dialog, int button) { }
					});
				}else {
					Toast.makeText(getContext(), "发起专线电话失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Toast.makeText(getContext(), "发起专线电话失败", Toast.LENGTH_SHORT).show();
				LoadingViewDismiss();
			}

			@Override
			public void onSessionTimeOut() {
				restoreSession();
			}
		});
	}

	/**
	 * 语音会话
	 */
	private void voiceCall(){
		LoadingViewShow();

		UserDetailInfo curUserDetailInfo = getUserDetail();
		if(curUserDetailInfo==null){
			return;
		}
		Map<String, String> param = new HashMap<String, String>();
		// The user's ID is passed as "uid".
		param.put("uid",curUserDetailInfo.getID());
		tokenCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onSuccess(Call<String> call, final Response<String> response) {
				String status = GsonUtil.getStatus(response.body());
				String result = status.toUpperCase();
				if(result. equals("OK")){
					//响应成功对象
					Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(getContext(), "发起语音会话失败", Toast.LENGTH_SHORT).show();
				}
				LoadingViewDismiss();
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Toast.makeText(getContext(), "发起语音会话失败", Toast.LENGTH_SHORT).show();
				LoadingViewDismiss();
			}

			@Override
			public void onSessionTimeOut() {
				restoreSession();
			}
		});
	}

	/**
	 * Returns true when phoneEntered is null or empty; callers negate it to act on a number that
	 * has been entered.
	 */
	private boolean isPhoneEntered(){
		return TextUtils.isEmpty(phoneEntered);
	}

	@Nullable
	private UserDetailInfo getUserDetail(){
		UserDetailInfo curUserDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
		if(curUserDetailInfo==null){
			Toast.makeText(getContext(), "重新登录", Toast.LENGTH_SHORT).show();
			PersistenceUtil.clear(getActivity());
			Intent intent = new Intent(getActivity(),UserLoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			getActivity().finish();
			return null;
		}
		return curUserDetailInfo;
	}

	/**
	 * 广告事件显示
	 */
	public static class EventFragment extends Fragment {
		/**
		 * Argument keys that newInstance writes and onCreate reads.
		 */
		private static final String TAG_IMAGE_URL = "imageUrl";
		private static final String TAG_PRODUCT_ID = "productID";
		private static final String TAG_LINK = "link";
		private String mImageUrl;
		private String productID;
		private String link;

		@Override
		public void onCreate(@Nullable Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Bundle arguments = getArguments();
			// Relies on the arguments bundle set in newInstance, which the framework keeps when it
			// recreates the fragment.
			mImageUrl = arguments.getString(TAG_IMAGE_URL);
			productID = arguments.getString(TAG_PRODUCT_ID);
			link = arguments.getString(TAG_LINK);
		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			ImageView imageView = new ImageView(getContext());
			// FIT_XY stretches the image to fill the view, whatever its aspect ratio.
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap opens the slide's link in CompanyWebActivity with a fixed title.
					Intent intent = new Intent(getContext(), CompanyWebActivity.class);
					intent.putExtra("url", link);
					intent.putExtra("title", "网页");
					startActivity(intent);
				}
			});
			ImageLoader loader = ImageLoader.with(getContext());
			// The slide's image URL is relative and gets MainConfig.BaseAddress as a prefix.
			loader.loadImage(MainConfig.BaseAddress + mImageUrl, imageView);
			return imageView;
		}

		/**
		 * Copies the slide's fields into arguments so the page can rebuild them when the fragment
		 * is recreated.
		 */
		public static EventFragment newInstance(PhoneSlide phoneSlide) {
			Bundle arguments = new Bundle();
			arguments.putString(TAG_IMAGE_URL, phoneSlide.getImageURL());
			arguments.putString(TAG_PRODUCT_ID, phoneSlide.getProductID());
			arguments.putString(TAG_LINK, phoneSlide.getLink());
			EventFragment eventFragment = new EventFragment();
			eventFragment.setArguments(arguments);
			return eventFragment;
		}
	}
}
