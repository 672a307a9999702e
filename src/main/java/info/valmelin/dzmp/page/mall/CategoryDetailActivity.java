/*
 * Shows a product listing screen that opens in one of several modes, chosen by intent extras:
 * category, type, rank, a seller's shop, or a given user's mall. onCreate reads the extras and
 * binds the views, then asks for the global config. Only when that call succeeds are the three
 * CategoryFragment tabs built (All, Price and Sales ordering) and the top area filled with slide
 * ads, sub-category chips or category chips, depending on the mode. Chip taps and the grid/list
 * toggle push their state into every fragment, and each fragment then reloads its own paged
 * product search. EventFragment shows one slide-ad image, and CategoryChooseAdapter draws the
 * category chip strip.
 */
package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentFrameLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.jalvato.common.widget.AutoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.CategoryDetail;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MallSlideShow;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.mall.myMall.EditProductActivity;
import info.valmelin.dzmp.page.mall.myMall.MyProductDetailActivity;
import info.valmelin.dzmp.view.adapter.InfiniteViewPagerAdapter;
import info.valmelin.dzmp.view.adapter.mall.CategoryDetailSubCategoryAdapter;
import info.valmelin.dzmp.view.adapter.mall.ProductGridListAdapter;
import info.valmelin.dzmp.view.adapter.mall.ProductListAdapter;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the iv_change grid/list toggle.
 */
public class CategoryDetailActivity extends LoadingViewBaseActivity implements View.OnClickListener {
	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.title) TextView title;
	@Bind(R.id.tabLayout) TabLayout tabLayout;
	@Bind(R.id.vp_event) AutoScrollViewPager vp_event;
	@Bind(R.id.indicator) ViewPagerIndicator indicator;
	@Bind(R.id.viewPager) ViewPager viewPager;
	@Bind(R.id.iv_change) ImageView iv_change;
	@Bind(R.id.percentFrameLayout) PercentFrameLayout percentFrameLayout;
	@Bind(R.id.rv_subcategory) RecyclerView rv_subcategory;

	/**
	 * Set only in the global-config success callback and handed to every fragment it creates.
	 */
	private GlobalConfigDetail mGlobalConfigDetail;
	/**
	 * Stays null until the global config arrives. onClick checks for that, but the chip callbacks
	 * iterate it directly. Its length always equals categoryDetails.length.
	 */
	private Fragment[] fragments;
	private String categoryID;
	private String categoryName;
	private String sellerName;
	private String sellerId;
	/**
	 * Non-empty type or rank selects that mode in getGlobalConfig when there is no userID and no
	 * categoryID.
	 */
	private String type;
	private String rank;
	private String userID;
	private CategoryViewPagerAdapter categoryViewPagerAdapter;
	/**
	 * The three strip requests are kept in fields so that onDestroy can cancel them.
	 */
	private HttpCall getCategorySlideAdsHttpCall;
	private HttpCall categoryHttpCall;
	private HttpCall getSubCategoryHttpCall;
	private CategoryChooseAdapter chooseAdapter;
	private CategoryDetailSubCategoryAdapter adapter;
	private Category category;
	/**
	 * This order sets the tab order. getPageTitle's positions 0 to 2 must match it.
	 */
	private final CategoryDetail[] categoryDetails = new CategoryDetail[] {CategoryDetail.All, CategoryDetail.Price, CategoryDetail.Sales};
	/**
	 * Starts true to match the fragments, which also start with a two-column grid.
	 */
	private boolean isGrid = true;
	private boolean isShop = false;
	private boolean isSub = false;

	/**
	 * Category mode. A non-empty userID switches to another user's mall, filtered to this
	 * category.
	 */
	public static void startIntent(Context context, String categoryName, String categoryID, boolean isSub, String userID) {
		Intent intent = new Intent(context, CategoryDetailActivity.class);
		intent.putExtra("categoryName", categoryName);
		intent.putExtra("categoryID", categoryID);
		intent.putExtra("isSub", isSub);
		intent.putExtra("userID", userID);
		context.startActivity(intent);
	}

	/**
	 * Type mode, with no user.
	 */
	public static void startIntentType(Context context, String categoryName, String type) {
		Intent intent = new Intent(context, CategoryDetailActivity.class);
		intent.putExtra("categoryName", categoryName);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	/**
	 * Type mode inside the mall of the user with this ID. getGlobalConfig picks
	 * newInstanceTypeMyMall because categoryID is empty.
	 */
	public static void startIntentType(Context context, String categoryName, String type, String userID) {
		Intent intent = new Intent(context, CategoryDetailActivity.class);
		intent.putExtra("categoryName", categoryName);
		intent.putExtra("type", type);
		intent.putExtra("userID", userID);
		context.startActivity(intent);
	}

	/**
	 * Rank mode. The title stays the layout's default when the name is the rank-list literal.
	 */
	public static void startIntentRank(Context context, String categoryName, String rank) {
		Intent intent = new Intent(context, CategoryDetailActivity.class);
		intent.putExtra("categoryName", categoryName);
		intent.putExtra("rank", rank);
		context.startActivity(intent);
	}

	/**
	 * Shop mode passes no categoryName, so onCreate must take the isShop branch before it reads
	 * categoryName.
	 */
	public static void startIntentSeller(Context context, String sellerName, String sellerId, boolean isShop) {
		Intent intent = new Intent(context, CategoryDetailActivity.class);
		intent.putExtra("sellerName", sellerName);
		intent.putExtra("sellerId", sellerId);
		intent.putExtra("isShop", isShop);
		context.startActivity(intent);
	}

	/**
	 * All extras are read before the views are bound. Absent strings come back null and absent
	 * booleans false.
	 */
	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryID = getIntent().getStringExtra("categoryID");
		categoryName = getIntent().getStringExtra("categoryName");
		sellerName = getIntent().getStringExtra("sellerName");
		sellerId = getIntent().getStringExtra("sellerId");
		isShop = getIntent().getBooleanExtra("isShop", false);
		type = getIntent().getStringExtra("type");
		rank = getIntent().getStringExtra("rank");
		isSub = getIntent().getBooleanExtra("isSub", false);
		userID = getIntent().getStringExtra("userID");
		setContentView(R.layout.activity_category_detail);
		ButterKnife.bind(this);
		StatusBarUtils.tintStatusBar(this);
		initActionBar(toolbar);
		// The banner box is the full screen width and a third of it tall. For example, 1080 px
		// wide gives 1080 x 360.
		int widthPixels = getResources().getDisplayMetrics().widthPixels;
		percentFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, widthPixels / 3));
		// Shop mode titles with the seller name. Other modes need a non-null categoryName here,
		// and the rank-list literal keeps the layout's own title.
		if (isShop) {
			title.setText(sellerName);
		} else if (!categoryName.equals("排行榜")) {
			title.setText(categoryName);
		}
		// Tabs and strips are only built once this request succeeds.
		getGlobalConfig();
	}

	/**
	 * Builds the tabs and picks the top strip once the config is known. A failure or session
	 * timeout leaves the screen without tabs.
	 */
	private void getGlobalConfig() {
		GlobalConfigDetail globalConfigDetail = new GlobalConfigDetail();
		globalConfigDetail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {
			@Override public void onSuccess(GlobalConfigDetail detail) {
				// The screen may have finished while the request was in flight, so nothing is
				// built then.
				if (isFinishing()) {
					return;
				}
				mGlobalConfigDetail = detail;
				fragments = new Fragment[categoryDetails.length];
				for (int i = 0; i < categoryDetails.length; i++) {
					// FragmentPagerAdapter tags the fragments it adds as "android:switcher:<pager
					// id>:<position>". After recreation those restored instances are reused, so
					// the pager and the chip callbacks reach the same fragments.
					Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
					if (restored != null) {
						fragments[i] = restored;
						continue;
					}
					// Without a userID, shop mode wins, then categoryID, type and rank in that
					// order. With a userID, categoryID is used when present, otherwise the my-mall
					// type factory.
					if (TextUtils.isEmpty(userID)) {
						if (!isShop) {
							if (!TextUtils.isEmpty(categoryID)) {
								fragments[i] = CategoryFragment.newInstance(categoryDetails[i], mGlobalConfigDetail, categoryName, categoryID, isSub);
							} else if (!TextUtils.isEmpty(type)) {
								fragments[i] = CategoryFragment.newInstanceType(categoryDetails[i], mGlobalConfigDetail, categoryName, type);
							} else if (!TextUtils.isEmpty(rank)) {
								fragments[i] = CategoryFragment.newInstanceRank(categoryDetails[i], mGlobalConfigDetail, categoryName, rank);
							}
						} else {
							fragments[i] = CategoryFragment.newInstanceSeller(categoryDetails[i], mGlobalConfigDetail, categoryName, sellerName, sellerId, true);
						}
					} else {
						if (!TextUtils.isEmpty(categoryID)) {
							fragments[i] = CategoryFragment.newInstance(categoryDetails[i], mGlobalConfigDetail, categoryName, categoryID, isSub, userID);
						} else {
							fragments[i] = CategoryFragment.newInstanceTypeMyMall(categoryDetails[i], mGlobalConfigDetail, categoryName, type, userID);
						}
					}
				}
				// Outside user mode the slide-ad path runs unless this is the shop. Shop mode
				// hides the whole top area, unless a rank extra equal to "4" is also present. User
				// mode hides the banner and loads the category chips.
				if (TextUtils.isEmpty(userID)) {
					if (!isShop || (!TextUtils.isEmpty(rank) && rank.equals("4"))) {
						getCategorySlideAds();
					} else {
						percentFrameLayout.setVisibility(View.GONE);
						vp_event.setVisibility(View.GONE);
						indicator.setVisibility(View.GONE);
						rv_subcategory.setVisibility(View.GONE);
					}
				} else {
					percentFrameLayout.setVisibility(View.GONE);
					vp_event.setVisibility(View.GONE);
					indicator.setVisibility(View.GONE);
					getCategory();
				}
				// The adapter is created only after every slot is filled.
				categoryViewPagerAdapter = new CategoryViewPagerAdapter(getSupportFragmentManager(), fragments);
				// A limit equal to the tab count keeps all three fragments and their views alive.
				// setGrid and the chip callbacks touch those views directly.
				viewPager.setOffscreenPageLimit(fragments.length);
				viewPager.setAdapter(categoryViewPagerAdapter);
				// Tab labels come from CategoryViewPagerAdapter.getPageTitle.
				tabLayout.setupWithViewPager(viewPager);
			}

			// fragments stays null on failure, so iv_change taps return early.
			@Override public void onFail() {

			}

			@Override public void onSessionTimeOut() {

			}
		});
		globalConfigDetail.getDetail(this);
	}

	private void getCategorySlideAds() {
		// Known categories load a fixed range of slide ads; any other category shows its sub-categories instead
		Map<String, String> map = new HashMap<>();
		// Each recognised name sends its own start with count 3. For example, the first pair sends
		// start=12, count=3 and also loads the category chips. The branch that sends start=15
		// without calling getCategory shows ads but no chip strip.
		if (categoryName.equals("精选商品") || categoryName.equals("精选专区")) {
			map.put("start", String.valueOf(12));
			map.put("count", String.valueOf(3));
			getCategory();
		} else if (categoryName.equals("特价商品") || categoryName.equals("特价专区")) {
			map.put("start", String.valueOf(15));
			map.put("count", String.valueOf(3));
		} else if (categoryName.equals("换货商品") || categoryName.equals("换货专区")) {
			map.put("start", String.valueOf(18));
			map.put("count", String.valueOf(3));
			getCategory();
		} else if (categoryName.equals("特价商品") || categoryName.equals("特价分享")) {
			map.put("start", String.valueOf(15));
			map.put("count", String.valueOf(3));
			getCategory();
		} else if (categoryName.equals("店长推荐")) {
			map.put("start", String.valueOf(21));
			map.put("count", String.valueOf(3));
			getCategory();
		} else if (categoryName.equals("新品首发")) {
			map.put("start", String.valueOf(24));
			map.put("count", String.valueOf(3));
			getCategory();
		} else if (categoryName.equals("排行榜")) {
			map.put("start", String.valueOf(27));
			map.put("count", String.valueOf(3));
			getCategory();
		} else if (categoryName.equals("诚信商家")) {
			map.put("start", String.valueOf(30));
			map.put("count", String.valueOf(3));
			getCategory();
		} else if (categoryName.equals("有好货")) {
			map.put("start", String.valueOf(33));
			map.put("count", String.valueOf(3));
			getCategory();
		} else if (categoryName.equals("海量商品")) {
			map.put("start", String.valueOf(41));
			map.put("count", String.valueOf(3));
			getCategory();
		} else {
			percentFrameLayout.setVisibility(View.GONE);
			vp_event.setVisibility(View.GONE);
			indicator.setVisibility(View.GONE);
			rv_subcategory.setVisibility(View.VISIBLE);
			adapter = new CategoryDetailSubCategoryAdapter(this);
			adapter.setOnSubCategoryItemClick(new CategoryDetailSubCategoryAdapter.OnSubCategoryItemClick() {
				// Clears every selected chip, selects the tapped one, then retargets every tab.
				// The chip with ID "0" is the one getSubCategory inserts, and it restores the
				// launch categoryID and isSub. Any other chip sends its own ID with isSub true.
				@Override public void onSubCategoryClick(int position) {
					for (int i = 0; i < adapter.getData().size(); i++) {
						if (((Category.SubCategoryListBean) adapter.getData().get(i)).isSelect()) {
							((Category.SubCategoryListBean) adapter.getData().get(i)).setSelect(false);
							adapter.notifyItemChanged(i);
						}
					}
					((Category.SubCategoryListBean) adapter.getData().get(position)).setSelect(true);
					adapter.notifyItemChanged(position);
					for (Fragment fragment : fragments) {
						if (((Category.SubCategoryListBean) adapter.getData().get(position)).getID().equals("0")) {
							((CategoryFragment) fragment).setChooseSubCategory(categoryID, isSub);
						} else {
							((CategoryFragment) fragment).setChooseSubCategory(((Category.SubCategoryListBean) adapter.getData().get(position)).getID(), true);
						}
					}
				}
			});
			rv_subcategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
			rv_subcategory.setAdapter(adapter);
			getSubCategory();
			// Returns before the slide-ad request; in this path the ads come from the sub-category
			// response instead.
			return;
		}
		// This is the only request here built with the stored session, and only its listener
		// handles a timeout by calling restoreSession.
		getCategorySlideAdsHttpCall = new HttpCall(PersistenceUtil.getSession(this), "MallSlideShowAD.GetDetailList", map, "Get");
		getCategorySlideAdsHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override public void onSuccess(Call<String> call, Response<String> response) {
				// A response whose status fails the check is dropped without any feedback.
				if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
					Log.i("view", "testtestMallSlideShowAD=" + response.body());
					JsonElement data = GsonUtil.getDataObject(response.body());
					Type listType = new TypeToken<List<MallSlideShow>>() {
					}.getType();
					List<MallSlideShow> mallSlideShows = new Gson().fromJson(data, listType);
					initSlideViewPager(mallSlideShows, false);
				}
			}

			@Override public void onSessionTimeOut() {
				restoreSession();
			}

			@Override public void onFailure(Call<String> call, Throwable e) {
			}
		});
	}

	/**
	 * Loads every category, prepends a selected chip with ID "0", and shows them in rv_subcategory
	 * through CategoryChooseAdapter.
	 */
	private void getCategory() {
		Map<String, String> map = new HashMap<>();
		categoryHttpCall = new HttpCall("Category.GetDetailList", map, "Get");
		categoryHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override public void onSuccess(Call<String> call, Response<String> response) {
				if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
					Log.i("view", "testtestGetDetailList=" + response.body());
					JsonElement data = GsonUtil.getDataObject(response.body());
					Type listType = new TypeToken<List<Category>>() {
					}.getType();
					List<Category> categories = new Gson().fromJson(data, listType);
					// A null or empty list leaves rv_subcategory and its adapter unchanged.
					if (categories != null && categories.size() > 0) {
						Category category = new Category();
						category.setName("全部");
						category.setID("0");
						category.setSelected(true);
						categories.add(0, category);
						rv_subcategory.setVisibility(View.VISIBLE);
						chooseAdapter = new CategoryChooseAdapter(CategoryDetailActivity.this);
						chooseAdapter.setData(categories);
						chooseAdapter.setOnCategoryItemClick(new CategoryChooseAdapter.OnCategoryItemClick() {
							@Override public void onCategoryItemClick(Category category) {
								// item stays 0 when no ID matches. categories is the same list the
								// adapter holds, so changing the flags here changes what it draws.
								int item = 0;
								for (int i = 0; i < categories.size(); i++) {
									if (categories.get(i).isSelected()) {
										categories.get(i).setSelected(false);
										chooseAdapter.notifyItemChanged(i);
									}
									if (categories.get(i).getID().equals(category.getID())) {
										item = i;
									}
								}
								category.setSelected(true);
								chooseAdapter.notifyItemChanged(item);
								// Every tab gets the new category. Choosing the prepended chip
								// sends ID "0" as the tab's categoryID.
								for (Fragment fragment : fragments) {
									((CategoryFragment) fragment).setChooseCategory(category);
								}
							}
						});
						rv_subcategory.setLayoutManager(new LinearLayoutManager(CategoryDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
						rv_subcategory.setAdapter(chooseAdapter);
					}
				}
			}

			@Override public void onFailure(Call<String> call, Throwable e) {
			}

			@Override public void onSessionTimeOut() {

			}
		});
	}

	/**
	 * Fetches the launch category with its sub-category list and its ads. The id is passed in the
	 * path as a query string.
	 */
	private void getSubCategory() {
		Map<String, String> map = new HashMap<>();
		getSubCategoryHttpCall = new HttpCall("Category/GetDetail?ID=" + categoryID, map, "Get");
		getSubCategoryHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override public void onSuccess(Call<String> call, Response<String> response) {
				if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
					JsonElement data = GsonUtil.getDataObject(response.body());
					category = new Gson().fromJson(data, Category.class);
					// The "all" chip is put at index 0 and selected before the list reaches the
					// adapter. A missing or empty list hides the strip instead.
					Category.SubCategoryListBean subCategoryListBean = new Category.SubCategoryListBean();
					subCategoryListBean.setID("0");
					subCategoryListBean.setName("全部");
					subCategoryListBean.setSelect(true);
					// With no sub-categories the chip strip is hidden and no "all" chip is added.
					if (category.getSubCategoryList() == null || category.getSubCategoryList().size() == 0) {
						rv_subcategory.setVisibility(View.GONE);
					} else {
						category.getSubCategoryList().add(0, subCategoryListBean);
						adapter.setData(category.getSubCategoryList());
						adapter.notifyDataSetChanged();
					}
					// Each ad keeps only its ID, image URL and product ID when converted for the
					// slide pager. With no ads the banner stays hidden from getCategorySlideAds.
					if (category.getADList() != null && category.getADList().size() > 0) {
						percentFrameLayout.setVisibility(View.VISIBLE);
						vp_event.setVisibility(View.VISIBLE);
						indicator.setVisibility(View.VISIBLE);
						List<Category.ADListBean> adList = category.getADList();
						List<MallSlideShow> mallSlideShows = new ArrayList<>();
						for (Category.ADListBean adListBean : adList) {
							MallSlideShow mallSlideShow = new MallSlideShow();
							mallSlideShow.setID(adListBean.getID());
							mallSlideShow.setImageURL(adListBean.getImageURL());
							mallSlideShow.setProductID(adListBean.getProductID());
							mallSlideShows.add(mallSlideShow);
						}
						initSlideViewPager(mallSlideShows, false);
					}
				}
			}

			@Override public void onFailure(Call<String> call, Throwable e) {
			}

			@Override public void onSessionTimeOut() {

			}
		});
	}

	/**
	 * my is passed on to every EventFragment and makes taps open the own-product screen. Both
	 * callers here pass false.
	 */
	private void initSlideViewPager(final List<MallSlideShow> mallSlideShows, final boolean my) {
		InfiniteViewPagerAdapter infiniteAdapter = new InfiniteViewPagerAdapter(getSupportFragmentManager()) {
			@Override public int getUniqueItemCount() {
				return mallSlideShows == null ? 0 : mallSlideShows.size();
			}

			@Override public Fragment getUniqueItem(int position) {
				// Positions outside the list yield null rather than throwing.
				if (mallSlideShows == null || position < 0 || position >= mallSlideShows.size()) {
					return null;
				}
				return EventFragment.newInstance(mallSlideShows.get(position), my);
			}
		};
		vp_event.setAdapter(infiniteAdapter);
		vp_event.setInterval(3000);
		vp_event.setAutoScrollDurationFactor(3);
		vp_event.setCycle(true);

		// The indicator is attached only when there is at least one slide.
		if (mallSlideShows != null && mallSlideShows.size() > 0) {
			indicator.setupWithViewPager(vp_event);
		}
	}

	@Override public void onLoginSuccess() {

	}

	@Override public void onLoginFail() {

	}

	@Override public void onLoadingViewDismiss(DialogInterface dialog) {

	}

	/**
	 * The toolbar's home arrow acts as back, and the item still reaches the superclass.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The search action opens different searches depending on the mode.
	 */
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mall_search_menu, menu);
		MenuItem menuSearch = menu.findItem(R.id.menu_search);
		View actionView = menuSearch.getActionView();
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Without a userID, shop mode searches the seller's products, and other modes
				// search by categoryID, which is empty in the type and rank modes.
				if (TextUtils.isEmpty(userID)) {
					if (isShop) {
						MallSearch2Activity.startIntentUser(CategoryDetailActivity.this, 1, sellerId);
					} else {
						MallSearch2Activity.startIntentCategoryID(CategoryDetailActivity.this, 1, categoryID);
					}
				} else {
					// Viewing your own mall opens MyMallSearchActivity, with the category when one
					// is set. Another user's mall searches that user, optionally within the
					// category.
					if (PersistenceUtil.getUserDetailInfo(CategoryDetailActivity.this).getID().equals(userID)) {
						if (!TextUtils.isEmpty(categoryID)) {
							MyMallSearchActivity.startIntent(CategoryDetailActivity.this, categoryID);
						} else {
							MyMallSearchActivity.startIntent(CategoryDetailActivity.this);
						}
					} else {
						if (!TextUtils.isEmpty(categoryID)) {
							MallSearch2Activity.startIntentUserAndCategoryID(CategoryDetailActivity.this, 1, userID, categoryID);
						} else {
							MallSearch2Activity.startIntentUser(CategoryDetailActivity.this, 1, userID);
						}
					}
				}
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Taps before the config arrives are ignored because fragments is still null.
	 */
	@OnClick(R.id.iv_change) @Override public void onClick(View v) {
		if (v.getId() == R.id.iv_change) {
			if (fragments == null) {
				return;
			}
			// The icon is chosen from the old value and then isGrid flips. From grid, it sets the
			// first drawable and switches every tab to the list layout.
			if (isGrid) {
				iv_change.setImageResource(R.drawable.nav_btn_jiugongge);
			} else {
				iv_change.setImageResource(R.drawable.nav_btn_list);
			}
			isGrid = !isGrid;
			for (Fragment fragment : fragments) {
				((CategoryFragment) fragment).setGrid(isGrid);
			}
		}
	}

	/**
	 * The three strip requests are cancelled before the views are released, because their
	 * callbacks touch the bound views.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if (getCategorySlideAdsHttpCall != null) {
			getCategorySlideAdsHttpCall.cancel();
		}
		if (getSubCategoryHttpCall != null) {
			getSubCategoryHttpCall.cancel();
		}
		if (categoryHttpCall != null) {
			categoryHttpCall.cancel();
		}
		ButterKnife.unbind(this);
	}

	/**
	 * Serves the fixed fragments array. FragmentPagerAdapter calls getItem only when no fragment
	 * with that position's switcher tag exists yet.
	 */
	private static class CategoryViewPagerAdapter extends FragmentPagerAdapter {
		private final Fragment[] fragments;

		public CategoryViewPagerAdapter(FragmentManager fm, Fragment[] fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override public int getCount() {
			return fragments.length;
		}

		@Override public CharSequence getPageTitle(int position) {
			switch (position) {
			case 0:
				return "全部";
			case 1:
				return "价格";
			case 2:
				return "销量";
			default:
				return super.getPageTitle(position);
			}
		}
	}

	/**
	 * One tab's product list: a paged product search sorted by categoryDetail and shown as a
	 * two-column grid or a single list. Factory arguments select the mode, onCreateView starts a
	 * refresh, and onRefresh and onLoadMore run search.
	 */
	public static class CategoryFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {
		@Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
		@Bind(R.id.swipe_target) RecyclerView swipe_target;
		private CategoryDetail categoryDetail;
		private GlobalConfigDetail globalConfigDetail;
		private String categoryName;
		private String categoryID;
		private String rank;
		private String type;
		private String sellerName;
		private String sellerId;
		private String userID;
		private HttpCall searchHttpCall;
		/**
		 * Reset to 0 by onRefresh and raised by 1 by onLoadMore. It is sent unchanged as the
		 * "start" parameter.
		 */
		private int start = 0;
		private HttpCall getProductCall;
		private ProductGridListAdapter gridAdapter;
		private ProductListAdapter listAdapter;
		private RecyclerView.LayoutManager layoutManager;
		/**
		 * The same list is handed to both adapters, so each search result is added once and then
		 * announced to both.
		 */
		private List<MyProduct> myProducts = new ArrayList<>();
		private boolean isGrid = true;
		private boolean isShop = false;
		private boolean isSub = false;
		/**
		 * Bottom spacing in pixels, from dp_8, added under every item.
		 */
		private int bottom;

		/**
		 * Each factory stores only its own mode's keys, and onCreate reads all of them, so absent
		 * keys become null or false.
		 */
		public static CategoryFragment newInstance(CategoryDetail categoryDetail, GlobalConfigDetail globalConfigDetail, String categoryName, String categoryID,
		                                           boolean isSub) {
			CategoryFragment fragment = new CategoryFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("categoryDetail", categoryDetail);
			bundle.putString("categoryID", categoryID);
			bundle.putBoolean("isSub", isSub);
			bundle.putString("categoryName", categoryName);
			bundle.putParcelable("globalConfigDetail", globalConfigDetail);
			fragment.setArguments(bundle);
			return fragment;
		}

		public static CategoryFragment newInstance(CategoryDetail categoryDetail, GlobalConfigDetail globalConfigDetail, String categoryName, String categoryID,
		                                           boolean isSub, String userID) {
			CategoryFragment fragment = new CategoryFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("categoryDetail", categoryDetail);
			bundle.putString("categoryID", categoryID);
			bundle.putBoolean("isSub", isSub);
			bundle.putString("categoryName", categoryName);
			bundle.putParcelable("globalConfigDetail", globalConfigDetail);
			bundle.putString("userID", userID);
			fragment.setArguments(bundle);
			return fragment;
		}

		public static Fragment newInstanceType(CategoryDetail categoryDetail, GlobalConfigDetail globalConfigDetail, String categoryName, String type) {
			CategoryFragment fragment = new CategoryFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("categoryDetail", categoryDetail);
			bundle.putString("type", type);
			bundle.putString("categoryName", categoryName);
			bundle.putParcelable("globalConfigDetail", globalConfigDetail);
			fragment.setArguments(bundle);
			return fragment;
		}

		public static Fragment newInstanceTypeMyMall(CategoryDetail categoryDetail, GlobalConfigDetail globalConfigDetail, String categoryName, String type,
		                                             String userID) {
			CategoryFragment fragment = new CategoryFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("categoryDetail", categoryDetail);
			bundle.putString("type", type);
			bundle.putString("categoryName", categoryName);
			bundle.putParcelable("globalConfigDetail", globalConfigDetail);
			bundle.putString("userID", userID);
			fragment.setArguments(bundle);
			return fragment;
		}

		public static Fragment newInstanceRank(CategoryDetail categoryDetail, GlobalConfigDetail globalConfigDetail, String categoryName, String rank) {
			CategoryFragment fragment = new CategoryFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("categoryDetail", categoryDetail);
			bundle.putString("rank", rank);
			bundle.putString("categoryName", categoryName);
			bundle.putParcelable("globalConfigDetail", globalConfigDetail);
			fragment.setArguments(bundle);
			return fragment;
		}

		public static Fragment newInstanceSeller(CategoryDetail categoryDetail, GlobalConfigDetail globalConfigDetail, String categoryName, String sellerName, String sellerId, boolean isShop) {
			CategoryFragment fragment = new CategoryFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("categoryDetail", categoryDetail);
			bundle.putString("sellerName", sellerName);
			bundle.putString("sellerId", sellerId);
			bundle.putBoolean("isShop", isShop);
			bundle.putString("categoryName", categoryName);
			bundle.putParcelable("globalConfigDetail", globalConfigDetail);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override public void onCreate(@Nullable Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			categoryDetail = (CategoryDetail) getArguments().getSerializable("categoryDetail");
			categoryID = getArguments().getString("categoryID");
			type = getArguments().getString("type");
			rank = getArguments().getString("rank");
			sellerName = getArguments().getString("sellerName");
			sellerId = getArguments().getString("sellerId");
			isShop = getArguments().getBoolean("isShop");
			isSub = getArguments().getBoolean("isSub");
			categoryName = getArguments().getString("categoryName");
			globalConfigDetail = getArguments().getParcelable("globalConfigDetail");
			userID = getArguments().getString("userID");
		}

		/**
		 * Inflates the list, builds both adapters on the shared list, and starts in grid mode.
		 */
		@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.swiperecyclerview, container, false);
			ButterKnife.bind(this, view);
			gridAdapter = new ProductGridListAdapter(getContext(), categoryName, globalConfigDetail);
			listAdapter = new ProductListAdapter(getContext(), categoryName, globalConfigDetail);
			gridAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
				@Override public void onItemClickListener(View view, int position, int itemId) {
					// A grid tap looks the product up by position and returns early while the list
					// is empty.
					if (myProducts.size() > 0) {
						getProductDetail(myProducts.get(position).getID());
					}
				}
			});
			listAdapter.setOnProductItemClick(new ProductListAdapter.OnProductItemClick() {
				@Override public void onItemClick(MyProduct myProduct) {
					if (myProducts.size() > 0) {
						getProductDetail(myProduct.getID());
					}
				}
			});
			gridAdapter.setData(myProducts);
			listAdapter.setData(myProducts);
			// Two columns, matching the isGrid default.
			layoutManager = new GridLayoutManager(getContext(), 2);
			bottom = getResources().getDimensionPixelSize(R.dimen.dp_8);
			// The decoration is added once here and survives setGrid, which swaps only the layout
			// manager and the adapter.
			swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					outRect.bottom = bottom;
				}
			});
			swipe_target.setLayoutManager(layoutManager);
			swipe_target.setAdapter(gridAdapter);
			swipeToLoadLayout.setOnLoadMoreListener(this);
			swipeToLoadLayout.setOnRefreshListener(this);
			// Starting in the refreshing state is what triggers the first load, through onRefresh
			// and then search.
			swipeToLoadLayout.setRefreshing(true);
			return view;
		}

		@Override public void onDestroy() {
			super.onDestroy();
			ButterKnife.unbind(this);
		}

		/**
		 * Fetches the full product. In a mall whose userID matches the signed-in user it opens the
		 * editor; anywhere else it opens the product detail screen.
		 */
		private void getProductDetail(String productId) {
			Map<String, String> map = new HashMap<>();
			map.put("ID", productId);
			getProductCall = new HttpCall("Product.GetDetail", map, "Get");
			getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
				@Override public void onSuccess(Call<String> call, Response<String> response) {
					if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
						JsonElement data = GsonUtil.getDataObject(response.body());
						MyProduct product = new Gson().fromJson(data, MyProduct.class);
						UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
						if (!TextUtils.isEmpty(userID)) {
							if (userDetailInfo.getID().equals(userID)) {
								Intent intent = new Intent(getContext(), EditProductActivity.class);
								intent.putExtra("myProduct", product);
								startActivity(intent);
							} else {
								Intent intent = new Intent(getContext(), ProductDetailActivity.class);
								intent.putExtra("product", product);
								startActivity(intent);
							}
						} else {
							Intent intent = new Intent(getContext(), ProductDetailActivity.class);
							intent.putExtra("product", product);
							startActivity(intent);
						}
					}
				}

				@Override public void onFailure(Call<String> call, Throwable e) {
				}

				@Override public void onSessionTimeOut() {

				}
			});
		}

		private void search() {
			Map<String, String> map = new HashMap<>();
			if (!TextUtils.isEmpty(categoryID)) {
				map.put("categoryID", categoryID);
			}
			if (!TextUtils.isEmpty(type)) {
				map.put("type", type);
			}
			if (!TextUtils.isEmpty(rank)) {
				map.put("rank", rank);
			}
			// A userID takes priority over sellerId for the "uid" filter.
			if (!TextUtils.isEmpty(userID)) {
				map.put("uid", userID);
			} else if (!TextUtils.isEmpty(sellerId)) {
				map.put("uid", sellerId);
			}
			map.put("start", String.valueOf(start));
			// Each request asks for 30 products.
			map.put("count", "30");
			// All sends an empty orderBy and no orderByName. Price sends orderByName=price with
			// desc, and Sales sends orderByName=orderCount with desc.
			String orderByName = "";
			if (categoryDetail == CategoryDetail.Price) {
				orderByName = "price";
			} else if (categoryDetail == CategoryDetail.Sales) {
				orderByName = "orderCount";
			}
			if (!TextUtils.isEmpty(orderByName)) {
				map.put("orderByName", orderByName);
				map.put("orderBy", "desc");
			} else {
				map.put("orderBy", "");
			}
			map.put("isSoldOut", "false");
			// "2" marks a sub-category filter and "1" a top-level one.
			map.put("categoryClass", isSub ? "2" : "1");
			searchHttpCall = new HttpCall("Product/Search", map, "Get");
			searchHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
				@Override public void onSuccess(Call<String> call, Response<String> response) {
					// The refresh or load-more indicator stops before the status check, so it also
					// stops on error statuses.
					Utils.stopRefresh(swipeToLoadLayout);
					if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
						JsonElement data = GsonUtil.getDataObject(response.body());
						Type listType = new TypeToken<List<MyProduct>>() {
						}.getType();
						// This local shadows the field, which is why the field below is qualified
						// with CategoryFragment.this.
						List<MyProduct> myProducts = new Gson().fromJson(data, listType);
						if (myProducts != null && myProducts.size() > 0) {
							// New items are appended. For example, with 30 shown and 30 returned,
							// positions 30 to 59 are announced as inserted.
							int positionStart = CategoryFragment.this.myProducts.size();
							CategoryFragment.this.myProducts.addAll(myProducts);
							gridAdapter.notifyItemRangeInserted(positionStart, myProducts.size());
							listAdapter.notifyItemRangeInserted(positionStart, myProducts.size());
						}
					}
				}

				@Override public void onFailure(Call<String> call, Throwable e) {
					Utils.stopRefresh(swipeToLoadLayout);
				}

				@Override public void onSessionTimeOut() {

				}
			});
		}

		@Override public void onDestroyView() {
			super.onDestroyView();
			ButterKnife.unbind(this);
			if (getProductCall != null) {
				getProductCall.cancel();
			}
			if (searchHttpCall != null) {
				searchHttpCall.cancel();
			}
		}

		/**
		 * Appends the next page to the current list without clearing it.
		 */
		@Override public void onLoadMore() {
			start++;
			search();
		}

		/**
		 * Clears the list and tells both adapters before the request, so the old rows are gone
		 * while it loads.
		 */
		@Override public void onRefresh() {
			start = 0;
			myProducts.clear();
			gridAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetChanged();
			search();
		}

		/**
		 * Swaps both the layout manager and the adapter. Because both adapters share myProducts,
		 * nothing is reloaded. It needs the view to exist.
		 */
		public void setGrid(boolean grid) {
			isGrid = grid;
			if (isGrid) {
				layoutManager = new GridLayoutManager(getContext(), 2);
				swipe_target.setLayoutManager(layoutManager);
				swipe_target.setAdapter(gridAdapter);
			} else {
				layoutManager = new LinearLayoutManager(getContext());
				swipe_target.setLayoutManager(layoutManager);
				swipe_target.setAdapter(listAdapter);
			}
		}

		/**
		 * Only categoryID changes here. If a load is already running no refresh starts, and the
		 * new ID takes effect on the next refresh or load-more.
		 */
		public void setChooseCategory(Category category) {
			categoryID = category.getID();
			if (!swipeToLoadLayout.isLoadingMore() && !swipeToLoadLayout.isRefreshing()) {
				swipeToLoadLayout.setRefreshing(true);
			}
		}

		/**
		 * Same as setChooseCategory, but also replaces isSub, which picks categoryClass in search.
		 */
		public void setChooseSubCategory(String categoryID, boolean isSub) {
			this.categoryID = categoryID;
			this.isSub = isSub;
			if (!swipeToLoadLayout.isLoadingMore() && !swipeToLoadLayout.isRefreshing()) {
				swipeToLoadLayout.setRefreshing(true);
			}
		}

	}

	/**
	 * One slide of the ad banner: a full-size image loaded from MainConfig.BaseAddress plus its
	 * URL. When my is true a tap opens the own-product screen by ID; otherwise it fetches the
	 * product and opens its detail screen.
	 */
	public static class EventFragment extends Fragment {
		private static final String TAG_IMAGE_URL = "imageUrl";
		private static final String TAG_PRODUCT_ID = "productID";
		private String mImageUrl;
		private String productID;
		private HttpCall getProductCall;
		private boolean my;

		@Override public void onCreate(@Nullable Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Bundle bundle = getArguments();
			mImageUrl = bundle.getString(TAG_IMAGE_URL);
			productID = bundle.getString(TAG_PRODUCT_ID);
			my = bundle.getBoolean("my", false);
		}

		@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					if (my) {
						Intent intent = new Intent(getContext(), MyProductDetailActivity.class);
						intent.putExtra("myProductID", productID);
						intent.putExtra("type", true);
						startActivity(intent);
					} else {
						getProductDetail(productID);
					}
				}
			});
			ImageLoader.with(getContext()).loadImage(MainConfig.BaseAddress + mImageUrl, imageView);
			return imageView;
		}

		private void getProductDetail(String productId) {
			Map<String, String> map = new HashMap<>();
			map.put("ID", productId);
			getProductCall = new HttpCall("Product.GetDetail", map, "Get");
			getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
				@Override public void onSuccess(Call<String> call, Response<String> response) {
					if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
						JsonElement data = GsonUtil.getDataObject(response.body());
						MyProduct product = new Gson().fromJson(data, MyProduct.class);
						Intent intent = new Intent(getContext(), ProductDetailActivity.class);
						intent.putExtra("product", product);
						startActivity(intent);
					}
				}

				@Override public void onFailure(Call<String> call, Throwable e) {
				}

				@Override public void onSessionTimeOut() {

				}
			});
		}

		/**
		 * The pending product request is cancelled before the view goes away.
		 */
		@Override public void onDestroyView() {
			if (getProductCall != null) {
				getProductCall.cancel();
			}
			super.onDestroyView();
		}

		/**
		 * Only the image URL, the product ID and the flag are kept; the slide's own ID is not
		 * stored.
		 */
		public static EventFragment newInstance(MallSlideShow mallSlideShow, boolean my) {
			Bundle bundle = new Bundle();
			bundle.putString(TAG_IMAGE_URL, mallSlideShow.getImageURL());
			bundle.putString(TAG_PRODUCT_ID, mallSlideShow.getProductID());
			bundle.putBoolean("my", my);
			EventFragment fragment = new EventFragment();
			fragment.setArguments(bundle);
			return fragment;
		}
	}

	/**
	 * Keeps the caller's list itself, so selection flags changed by the caller show on the next
	 * rebind.
	 */
	public static class CategoryChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final LayoutInflater mInflater;
		private final ImageLoader mImageLoader;
		private List<Category> categories;
		private OnCategoryItemClick mOnCategoryItemClick;
		private final int width;
		private final int dp_40;

		public CategoryChooseAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			mImageLoader = ImageLoader.with(context);
			// Each chip is a fifth of the screen width. For example, 1080 px gives 216 px chips,
			// so five fill the strip.
			width = context.getResources().getDisplayMetrics().widthPixels / 5;
			dp_40 = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
		}

		@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new CategoryChooseViewHolder(mInflater.inflate(R.layout.rv_category_item, parent, false));
		}

		@Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
			CategoryChooseViewHolder baseHolder = (CategoryChooseViewHolder) holder;
			baseHolder.setContent(categories.get(position));
			// The listener reads the adapter position at tap time and skips NO_POSITION, so a chip
			// removed mid-layout is not reported.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					int pos = holder.getAdapterPosition();
					if (mOnCategoryItemClick != null && pos != RecyclerView.NO_POSITION) {
						mOnCategoryItemClick.onCategoryItemClick(categories.get(pos));
					}
				}
			});
		}

		@Override public int getItemCount() {
			return categories == null ? 0 : categories.size();
		}

		/**
		 * This does not notify; getCategory calls it before setAdapter.
		 */
		public void setData(List<Category> categories) {
			this.categories = categories;
		}

		public void setOnCategoryItemClick(OnCategoryItemClick onCategoryItemClick) {
			mOnCategoryItemClick = onCategoryItemClick;
		}

		public interface OnCategoryItemClick {
			void onCategoryItemClick(Category category);
		}


		/**
		 * An inner class, so the constructor can read the adapter's width and dp_40.
		 */
		class CategoryChooseViewHolder extends RecyclerView.ViewHolder {

			@Bind(R.id.ll_categoryContent) LinearLayout ll_categoryContent;
			@Bind(R.id.tv_category_name) TextView tv_category_name;
			@Bind(R.id.v_line) View v_line;

			public CategoryChooseViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
				ll_categoryContent.setLayoutParams(new LinearLayout.LayoutParams(width, dp_40));
			}

			/**
			 * A selected chip shows the v_line underline and red text; any other chip hides the
			 * line and uses grey.
			 */
			public void setContent(Category category) {
				if (category.isSelected()) {
					v_line.setVisibility(View.VISIBLE);
					tv_category_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_500));
				} else {
					v_line.setVisibility(View.GONE);
					tv_category_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_800));
				}
				tv_category_name.setText(category.getName());
			}
		}
	}
}
