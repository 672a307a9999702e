/*
 * Shows one product's detail page and runs each way of buying it. onCreate reads the product from
 * the launching Intent, chooses buttons and badges by product type, fills the views and fetches
 * the global config, whose result adds coupon rows and an image fragment. Buy actions share one
 * sequence: login check, a one-time fetch of specifications into specificationDetails, a
 * specification dialog when some exist but none is chosen, then an add-to-cart request or a config
 * request that opens ConfirmOrderActivity. The dialog answers through onChooseSpecification with a
 * code that resumes the calling action after setting num, price and the chosen specification.
 */
package info.valmelin.dzmp.page.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.CircleFragment;
import info.valmelin.dzmp.fragment.mall.SpecificationDialogFragment;
import info.valmelin.dzmp.model.AddConversion;
import info.valmelin.dzmp.model.AmountAndProductID;
import info.valmelin.dzmp.model.GlobalConfig;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.LoginParams;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.ProductList;
import info.valmelin.dzmp.model.ShopCart;
import info.valmelin.dzmp.model.ShopCartOrDirectProduct;
import info.valmelin.dzmp.model.SpecificationDetail;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.member.ChatActivity;
import info.valmelin.dzmp.page.member.ShopPreviewActivity;
import info.valmelin.dzmp.share.Share;
import info.valmelin.dzmp.view.adapter.mall.MyProductImageDetailAdapter;
import info.valmelin.dzmp.view.widget.DialogTipFragment;
import info.valmelin.dzmp.view.widget.buy_pop_bottom_choose_dialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Listens for three things: clicks on the consult and shop views through onClick, the
 * specification dialog's result through OnChooseSpecification, and the buy-method dialog's choice
 * through OnBuyChooseListener.
 */
public class ProductDetailActivity extends LoadingViewBaseActivity implements View.OnClickListener,
        SpecificationDialogFragment.OnChooseSpecification, buy_pop_bottom_choose_dialog.OnBuyChooseListener {

    /**
     * Intent extra key under which callers pass the MyProduct parcelable; onCreate falls back to
     * the "parcelable" extra when this one is absent.
     */
    public static final String TAG_PRODUCT = "product";
    private MyProductImageDetailAdapter imageDetailAdapter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_price)
    TextView txt_price;
    @Bind(R.id.tv_original_price)
    TextView tv_original_price;
    @Bind(R.id.tv_description)
    TextView tv_description;
    @Bind(R.id.rv_img_detail)
    RecyclerView rv_img_detail;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.iv_seller_portrait)
    RoundedImageView iv_seller_portrait;
    @Bind(R.id.tv_seller_name)
    TextView tv_seller_name;
    @Bind(R.id.tv_order_sold)
    TextView tv_order_sold;
    @Bind(R.id.btn_directbuy)
    TextView btn_directbuy;
    @Bind(R.id.tv_addtocart)
    TextView tv_addtocart;
    @Bind(R.id.ll_useorbuy)
    LinearLayout ll_useorbuy;
    @Bind(R.id.tv_space)
    TextView tv_space;
    @Bind(R.id.tv_switch)
    TextView tv_switch;
    @Bind(R.id.btn_buy)
    TextView btn_buy;
    @Bind(R.id.ll_directbuy)
    LinearLayout ll_directbuy;
    @Bind(R.id.tv_directbuyshop)
    TextView tv_directbuyshop;
    @Bind(R.id.tv_directbuyzixun)
    TextView tv_directbuyzixun;
    @Bind(R.id.btn_tejiabuy)
    TextView btn_tejiabuy;
    @Bind(R.id.iv_log)
    ImageView iv_log;
    @Bind(R.id.ll_coupon_content)
    LinearLayout ll_coupon_content;
    @Bind(R.id.tv_dianjia)
    TextView tv_dianjia;
    @Bind(R.id.iv_rank)
    ImageView iv_rank;
    @Bind(R.id.ll_share)
    LinearLayout ll_share; //普通分享布局
    @Bind(R.id.ll_share_price)
    LinearLayout ll_share_price;//分享赚钱布局
    /**
     * The product on show; every handler reads from it, and onCreate finishes before touching any
     * view if neither product extra is present.
     */
    private MyProduct mProduct;
    /**
     * Read from the "MonopolyBuy" extra or from the login params; it picks the button layout for
     * products of other types and is handed to notLogin so a login round trip restores it.
     */
    private boolean monopolyBuy;
    /**
     * Quantity chosen in the specification dialog; it stays 1 until the dialog reports a choice
     * and feeds the cart request, the order's ShopCart num and the specification stock field.
     */
    private int num = 1;
    /**
     * price is the formatted product price from initViews until a specification is chosen, then
     * that unit price times num; chooseSpaceID and chooseSpacePicture stay null until the dialog
     * reports, except that adding a product without specifications to the cart sets chooseSpaceID
     * to "0".
     */
    private String price, chooseSpaceID, chooseSpacePicture;
    private HttpCall joinShopCart;
    private int amount;//该商品可获得积分
    private HttpCall addToShopCartHttpCall;
    private HttpCall globalConfigCall;
    ImageLoader mImageLoader;
    private HttpCall getSpecification;
    /**
     * null means the specifications have not been fetched yet; each buy action tests this first
     * and calls getSpecification instead of proceeding, and a failed fetch leaves it null so the
     * next click fetches again.
     */
    private List<SpecificationDetail> specificationDetails;
    /**
     * Assigned first thing in onCreate, so it refers to the most recently created instance, even
     * one that finishes right away.
     */
    public static ProductDetailActivity instance = null;
    private Share share;
    /**
     * Set in onCreate when the product's share reward percent is above zero; share() then computes
     * a profit figure instead of passing null.
     */
    private boolean shareRewardBoolean = false;


    //分享商品
    private void shareProduct(String profit) {
        // Builds the share content from the current product and opens the share dialog; the web
        // link and the route string both carry the product ID and the stored user's ID as refID.
        // profit is null for products without a share reward. The Share object is kept in the
        // share field so onDestroy can dismiss its dialog.
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        share = new Share(this, profit);
        String share_img = mProduct.getPicture();
        String share_title = mProduct.getName();
        String share_content = "来自掌联商圈app";
        String share_url = "http://shop.example/weixin/index.html?pagelist=home,productDetail&productID=" + mProduct.getID() + "&refID=" + userDetailInfo.getID();
        String weixin_route = "pages/productDetail/productDetail?productID=" + mProduct.getID() + "&refID=" + userDetailInfo.getID();
        share.shareDialog(share_img, share_title, share_content, share_url, weixin_route);
    }

    @Override
    public void onChangeSpecification(int num, String spaceName, SpecificationDetail specificationDetail, int switchPayIntegral) {

    }

    /**
     * Callback from SpecificationDialogFragment once the user confirms a choice. It records
     * specification, quantity and picture, recomputes the total price and shows the specification
     * name in tv_space, which the order builders later test to decide whether to attach a
     * ProductSpaceBean. switchPayIntegral carries back the code the dialog was opened with, so the
     * interrupted action resumes; a code outside 10 to 15 only updates these fields.
     */
    @Override
    public void onChooseSpecification(int num, String spaceName, String specificationPrice, String space, String spaceID, String specificationImgUrl, int switchPayIntegral) {
        this.chooseSpaceID = spaceID;
        this.num = num;
        this.chooseSpacePicture = specificationImgUrl;
        // Unit price times quantity, rounded half-even to two places: a unit price of "12.50" with
        // num 3 gives "37.50", and "3.125" with num 1 gives "3.12" because the kept digit 2 is
        // even.
        price = new BigDecimal(specificationPrice).multiply(new BigDecimal(num)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString();//根据数量和价格算出总价
        tv_space.setText(spaceName);
        // Codes match the ones the button handlers and getSpecification pass to the dialog: 10 add
        // to cart, 11 order typed "获取积分", 12 special-price order, 13 order typed "积分换货", 14 order
        // typed "积分购买", 15 direct purchase.
        if (switchPayIntegral == 10) {
            addToShopCartApi();
        } else if (switchPayIntegral == 11) {
            globalConfigGetDetail(false, false);
        } else if (switchPayIntegral == 12) {
            tejiabuy();
        } else if (switchPayIntegral == 13) {
            globalConfigGetDetail(false, true);
        } else if (switchPayIntegral == 14) {
            globalConfigGetDetail(true, true);
        } else if (switchPayIntegral == 15) {
            globalConfigGetDetail();
        }
    }

    /**
     * Called by the buy-method dialog opened in buy(); switchUseCoupon ends in an order typed
     * "积分购买".
     */
    @Override
    public void chooseUseCoupon() {
        switchUseCoupon();
    }

    /**
     * The dialog's other choice; buyGetCoupon ends in an order typed "获取积分".
     */
    @Override
    public void chooseGetCoupon() {
        buyGetCoupon();
    }

    /**
     * Renders a drawable at its intrinsic size into a new bitmap. A drawable without an intrinsic
     * size reports -1, and Bitmap.createBitmap rejects a width or height of zero or less with
     * IllegalArgumentException, so the drawable passed in must have a size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {//drawable  转换成bitmap
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Any opacity other than OPAQUE may need an alpha channel, so only fully opaque drawables
        // get the smaller RGB_565 format.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;// 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);        // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // draw paints into the drawable's current bounds, which may be empty or a different size
        // before this call, so the bounds are set to the bitmap first.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    // 获取网络图片  URL
    private Bitmap returnBitmap(String url) {
        // Downloads and decodes an image synchronously, blocking for up to the 5-second connect
        // timeout plus read time, so it cannot run on the Android main thread, where network
        // access throws NetworkOnMainThreadException. It returns null on a malformed URL, an I/O
        // error, a status other than 200, or data BitmapFactory cannot decode.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setRequestMethod("GET");//使用GET方法访问网络
            conn.setReadTimeout(5000);//超时时间为5秒
            conn.setConnectTimeout(5000);
            conn.connect();

            // Only status 200 is decoded; any other code, including other 2xx codes, logs a
            // failure and leaves bitmap null.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();//获取输入流
                bitmap = BitmapFactory.decodeStream(is);//BitmapFactory创建bitmap
                Log.i("", "testtest网络请求成功");
            } else {
                Log.v("tag", "testtest网络请求失败");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Sets up the page in a fixed order: product extras first, so a missing product finishes
     * before setContentView; then binding, since every later step touches bound views; then the
     * stored user, whose absence sends the user to log in and finishes. Share, buy and badge
     * visibility is chosen from the product before initViews fills the text, and getGlobalDetail
     * runs last because its callback reads price, which initViews sets.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Intent intent = getIntent();

        // Defaults to false; a return from the login flow overrides it below from the LoginParams
        // map.
        monopolyBuy = intent.getBooleanExtra("MonopolyBuy", false);
        mProduct = intent.getParcelableExtra(TAG_PRODUCT);

        // The product can arrive under TAG_PRODUCT or, after login, under "parcelable"; only when
        // both extras are missing is there nothing to show.
        if (mProduct == null && !intent.hasExtra("parcelable")) {
            finish();
            return;
        }
        LoginParams params = (LoginParams) intent.getParcelableExtra("params");
        // Present when the page is reopened from the login flow; its map key matches the one
        // notLogin hands to the login helper. The cast to boolean unboxes the map value, so the
        // map must contain MonopolyBuy.
        if (params != null) {
            monopolyBuy = (boolean) params.getParams().get("MonopolyBuy");
            mProduct = getIntent().getParcelableExtra("parcelable");
        }
        setContentView(R.layout.mall_page_product_detail);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        mImageLoader = ImageLoader.with(this);

        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        // The rank switch and later handlers read the stored user, so without one the page asks
        // for a new login; finish() stops this instance from going on with a null user.
        if (userDetailInfo == null) {
            reLogin(this);
            finish();
            return;
        }
        String rank = userDetailInfo.getRank();
        // Only ranks "1" to "4" show a badge; any other value leaves iv_rank as the layout defines
        // it. A switch on a String calls hashCode on it, so getRank() must not be null here.
        switch (rank) {
            case "1":
                iv_rank.setImageResource(R.drawable.vip1);
                iv_rank.setVisibility(View.VISIBLE);
                break;
            case "2":
                iv_rank.setImageResource(R.drawable.vip2);
                iv_rank.setVisibility(View.VISIBLE);
                break;
            case "3":
                iv_rank.setImageResource(R.drawable.vip3);
                iv_rank.setVisibility(View.VISIBLE);
                break;
            case "4":
                iv_rank.setImageResource(R.drawable.vip4);
                iv_rank.setVisibility(View.VISIBLE);
                break;
        }
        // Integer.parseInt needs a whole-number string such as "0" or "10". Above zero shows the
        // profit-sharing layout and sets shareRewardBoolean; otherwise the plain share layout is
        // made visible, so exactly one of the two is turned on here.
        if (Integer.parseInt(mProduct.getShareRewardPercent()) > 0) {//默认分钱是0，判断是否显示分享赚钱布局
            shareRewardBoolean = true;
            ll_share_price.setVisibility(View.VISIBLE);
        } else {
            ll_share.setVisibility(View.VISIBLE);
        }
        // Each of the first four type strings reveals its own buy controls, and the first three
        // also set a type badge in iv_log; "自营商品" gets no badge. Types are compared with equals on
        // getType(), which must not be null.
        if (mProduct.getType().equals("精选商品")) {//按商品类型显示对应的购买按钮和标识
            ll_useorbuy.setVisibility(View.VISIBLE);
            tv_addtocart.setVisibility(View.VISIBLE);
            btn_buy.setVisibility(View.VISIBLE);
            iv_log.setVisibility(View.VISIBLE);
            iv_log.setImageResource(R.drawable.jxuan);
        } else if (mProduct.getType().equals("特价商品")) {
            ll_directbuy.setVisibility(View.VISIBLE);
            btn_tejiabuy.setVisibility(View.VISIBLE);
            iv_log.setVisibility(View.VISIBLE);
            iv_log.setImageResource(R.drawable.temai);
        } else if (mProduct.getType().equals("换货商品")) {//这里判断是否为换货商品
            ll_directbuy.setVisibility(View.VISIBLE);
            tv_switch.setVisibility(View.VISIBLE);
            iv_log.setVisibility(View.VISIBLE);
            iv_log.setImageResource(R.drawable.hh);
        } else if (mProduct.getType().equals("自营商品")) {//这里判断是否为自营商品
            ll_directbuy.setVisibility(View.VISIBLE);
            btn_directbuy.setVisibility(View.VISIBLE);
        } else if (!monopolyBuy && !mProduct.getType().equals("我的专卖")) {
            ll_useorbuy.setVisibility(View.VISIBLE);
            tv_addtocart.setVisibility(View.VISIBLE);
            btn_buy.setVisibility(View.VISIBLE);
            tv_switch.setVisibility(View.GONE);
        } else {
            Log.i("view", "testtest" + mProduct.getSellerID());
            Log.i("view", "testtest" + MainConfig.userID);
            // Both outcomes of comparing the seller with MainConfig.userID show the same cart and
            // buy buttons; Long.parseLong needs a numeric seller ID.
            if (Long.parseLong(mProduct.getSellerID()) != MainConfig.userID) {//我的专卖
                ll_useorbuy.setVisibility(View.VISIBLE);
                tv_addtocart.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.VISIBLE);
                tv_switch.setVisibility(View.GONE);
            } else {
                ll_useorbuy.setVisibility(View.VISIBLE);
                tv_addtocart.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.VISIBLE);
                tv_switch.setVisibility(View.GONE);
            }
        }
        // Ranks is a comma-separated list, and the first token equal to "2" or "5" decides the
        // label and stops the scan. For "3,5,2" the scan reaches "5" first and shows "诚信商家"; with
        // neither token, or an empty list, the label is hidden.
        if (!TextUtils.isEmpty(mProduct.getRanks())) {
            String Ranks = mProduct.getRanks();
            Log.i("view", "testtestRanks=" + Ranks);
            String[] RanksList = Ranks.split(",");
            boolean dianjia = false;
            for (String s : RanksList) {
                if (s.equals("2")) {
                    tv_dianjia.setVisibility(View.VISIBLE);
                    tv_dianjia.setText("店长推荐");
                    tv_dianjia.setBackgroundResource(R.drawable.cxsj);
                    tv_dianjia.setTextColor(ContextCompat.getColor(this, R.color.red_500));
                    dianjia = true;
                    break;
                } else if (s.equals("5")) {
                    tv_dianjia.setVisibility(View.VISIBLE);
                    tv_dianjia.setText("诚信商家");
                    tv_dianjia.setBackgroundResource(R.drawable.dztj);
                    tv_dianjia.setTextColor(ContextCompat.getColor(this, R.color.yellow_300));
                    dianjia = true;
                    break;
                }
            }
            if (!dianjia) {
                tv_dianjia.setVisibility(View.GONE);
            }
        } else {
            tv_dianjia.setVisibility(View.GONE);
        }

        // The seller portrait path from the product is appended to MainConfig.BaseAddress before
        // loading.
        tv_seller_name.setText(mProduct.getSellerName());
        mImageLoader.loadPortrait(MainConfig.BaseAddress + mProduct.getSellerPortrait(), iv_seller_portrait);
        initViews();
        // Fetches the global config asynchronously; the coupon rows and image fragment appear only
        // once it succeeds, and buy() refuses to open its dialog until then.
        getGlobalDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key; the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.product_detail_menu, menu);

        // A menu item with an action view delivers taps to that view instead of
        // onOptionsItemSelected, so the cart shortcut needs its own listener.
        menu.findItem(R.id.product_detail_menu).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCartActivity.startIntent(ProductDetailActivity.this);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Fills the product's text fields and the detail-image list. It must run after
     * ButterKnife.bind, and it sets price, which the global-config callback and the order builders
     * read until a specification is chosen.
     */
    private void initViews() {
        txt_name.setText(mProduct.getName());
        txt_price.setText(Utils.parseMoney(mProduct.getPrice()));
        tv_original_price.setText("市场价:￥" + Utils.parseMoney(mProduct.getOriginalPrice()));
        tv_order_sold.setText(mProduct.getOrderCount());
        price = Utils.parseMoney(mProduct.getPrice());
        // The strike-through marks the market price as crossed out; setFlags replaces the paint's
        // whole flag set rather than adding to it.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加上删除线
        if (TextUtils.isEmpty(mProduct.getDescription())) {
            tv_description.setVisibility(View.GONE);
        } else {
            tv_description.setText(mProduct.getDescription());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProductDetailActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Inside the NestedScrollView the list has to measure all its rows itself, so auto-measure
        // is on and nested scrolling is off; the outer scroll view then scrolls the whole page,
        // images included.
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_img_detail.setLayoutManager(linearLayoutManager);
        rv_img_detail.setHasFixedSize(true);
        rv_img_detail.setNestedScrollingEnabled(false);
        rv_img_detail.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 pixels, not dp, of space below each detail image.
                outRect.bottom = 10;
            }
        });
        imageDetailAdapter = new MyProductImageDetailAdapter(ProductDetailActivity.this);
        imageDetailAdapter.setData(mProduct.getDetailPictureList());
        rv_img_detail.setAdapter(imageDetailAdapter);//商品详情图片
        // Posted so the reset runs after the layout that setting the adapter triggers, leaving the
        // page at its top once the images are in place.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Only the config request reacts to the loading view being dismissed, through
     * loadingViewBackCancel; a pending cart request keeps running.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        if (globalConfigCall != null) {
            globalConfigCall.loadingViewBackCancel();
        }
    }

    /**
     * After the session is restored, only a retry toast is shown and the loading view closed; the
     * interrupted action is not replayed.
     */
    @Override
    public void onLoginSuccess() {
        Toast.makeText(this, R.string.retry, Toast.LENGTH_SHORT).show();
        LoadingViewDismiss();
    }

    @Override
    public void onLoginFail() {
        LoadingViewDismiss();
    }

    /**
     * Cancels each request stored in a field and dismisses the share dialog before
     * ButterKnife.unbind nulls the bound views, and only then calls super.onDestroy.
     */
    @Override
    protected void onDestroy() {

        if (globalConfigCall != null) {
            globalConfigCall.cancel();
        }

        if (addToShopCartHttpCall != null) {
            addToShopCartHttpCall.cancel();
        }

        if (getSpecification != null) {
            getSpecification.cancel();
        }

        if (joinShopCart != null) {
            joinShopCart.cancel();
        }
        if (share != null) {
            share.dismissDialog();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Opens the specification dialog with no action code, unlike the buy handlers, which pass
     * codes 10 to 15.
     */
    @OnClick(R.id.ll_specification)
    void specification() {
        SpecificationDialogFragment popupWindow = SpecificationDialogFragment.newInstance(mProduct);
        popupWindow.show(getSupportFragmentManager(), null);
    }

    /**
     * Opens the feedback page for this product's ID; no login check is made here.
     */
    @OnClick(R.id.ll_feedback)
    void feedback() {
        FeedbackActivity.startIntent(ProductDetailActivity.this, mProduct.getID());
    }


    /**
     * Set only by getGlobalDetail's success callback while the page is not finishing; buy() waits
     * for it and hands it to the buy-method dialog.
     */
    public GlobalConfigDetail mGlobalConfigDetail;//这里就是百分比

    /**
     * Loads the global config once per page. On success it stores the result and, depending on
     * product type, inflates one or two rows into ll_coupon_content showing coupon or after-coupon
     * amounts, then adds a CircleFragment with the detail pictures and, for some types, a figure
     * formatted into R.string.yqls. Failure and session timeout leave the page without these
     * extras.
     */
    private void getGlobalDetail() {
        GlobalConfigDetail globalConfigDetail = new GlobalConfigDetail();
        globalConfigDetail.getDetail(this);
        globalConfigDetail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {

            @Override
            public void onSuccess(GlobalConfigDetail globalConfigDetail) {
                // The callback can arrive after the user has left; isFinishing then skips all view
                // and fragment work.
                if (!isFinishing()) {
                    mGlobalConfigDetail = globalConfigDetail;
                    if (globalConfigDetail != null) {
                        // These three types share one layout: a coupon row computed from price and
                        // the acquire percent, and an after-coupon row computed from price and the
                        // payment percent.
                        if (mProduct.getType().equals("精选商品") || mProduct.getType().equals("海量商品") || mProduct.getType().equals("海选商品")) {//这里判断是否为精选或者海量商品
                            int marginDp16 = getResources().getDimensionPixelSize(R.dimen.dp_16);
                            int marginDp4 = getResources().getDimensionPixelSize(R.dimen.dp_4);
                            ll_coupon_content.setVisibility(View.VISIBLE);
                            View view = View.inflate(ProductDetailActivity.this, R.layout.layout_product_detail_jingxuan_buy_get_coupon, null);//显示直接购买获赠代金券
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            params.setMargins(marginDp16, marginDp4, marginDp16, marginDp4);
                            view.setLayoutParams(params);
                            TextView tv_title = (TextView) view.findViewById(R.id.tv_getCoupontiphead);
                            TextView tv_price = (TextView) view.findViewById(R.id.tv_getCoupon);
                            TextView tv_end = (TextView) view.findViewById(R.id.tv_getCoupontipend);
                            tv_title.setText("直接购买获赠");
                            // price is the field, so this uses whatever initViews or a chosen
                            // specification last set; it multiplies by the acquire percent as
                            // formatted by Utils.parseMoney, with no division by 100 in this step.
                            BigDecimal getAmount = new BigDecimal(price)//返获赠的百分比
                                    .multiply(new BigDecimal(Utils.parseMoney(globalConfigDetail.getAcquirePercent())))
                                    .setScale(2, RoundingMode.HALF_EVEN);
                            tv_price.setText(getAmount.toPlainString());
                            tv_end.setText("代金券");
                            ll_coupon_content.addView(view);
                            // The payment share of price: with price "100.00" and payment percent
                            // "30", 100.00 × 30 / 100 gives 30.00.
                            BigDecimal paymentAmount = new BigDecimal(price)//现金付款的百分比
                                    .multiply(new BigDecimal(globalConfigDetail.getPaymentPercent()))
                                    .divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN)
                                    .setScale(2, RoundingMode.HALF_EVEN);//这里保留两为小数，采用银行进位
                            View couponBack = View.inflate(ProductDetailActivity.this, R.layout.layout_product_detail_usedcoupon_back, null);//显示券后价
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            params1.setMargins(marginDp16, marginDp4, marginDp16, marginDp4);
                            couponBack.setLayoutParams(params1);
                            TextView tv_title_back = (TextView) couponBack.findViewById(R.id.tv_backCoupontiphead);
                            TextView tv_price_back = (TextView) couponBack.findViewById(R.id.tv_backCoupon);
                            TextView tv_end_back = (TextView) couponBack.findViewById(R.id.tv_backCoupontipend);
                            tv_title_back.setText("券后价");
                            // The shown after-coupon price is the product's own price minus that
                            // share, so the example gives 100.00 − 30.00 = 70.00; the text size of
                            // 18 is in scaled pixels.
                            BigDecimal couponBackAmount = new BigDecimal(Utils.parseMoney(mProduct.getPrice()))
                                    .subtract(new BigDecimal(paymentAmount.toPlainString()));
                            tv_price_back.setText(couponBackAmount.setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString());
                            tv_price_back.setTextSize(18);
                            tv_end_back.setText("元");
                            ll_coupon_content.addView(couponBack);
                        } else if (mProduct.getType().equals("换货商品")) {

                            int marginDp16 = getResources().getDimensionPixelSize(R.dimen.dp_16);
                            int marginDp4 = getResources().getDimensionPixelSize(R.dimen.dp_4);
                            ll_coupon_content.setVisibility(View.VISIBLE);
                            // The exchange share adds the switch payment and switch fee percents:
                            // 20 and 5 give 25, so a price of 100.00 yields sub 25.00 and subPrice
                            // 75.00.
                            BigDecimal payment = new BigDecimal(globalConfigDetail.getSwitchPaymentPercent())
                                    .add(new BigDecimal(globalConfigDetail.getSwicthFeePercent()));
                            BigDecimal sub = new BigDecimal(price)
                                    .multiply(payment)
                                    .divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN);//这里保留两为小数，采用银行进位
                            BigDecimal subPrice = new BigDecimal(price).subtract(sub).setScale(2, RoundingMode.HALF_EVEN);

                            View couponBack = View.inflate(ProductDetailActivity.this, R.layout.layout_product_detail_usedcoupon_back, null);
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            params1.setMargins(marginDp16, marginDp4, marginDp16, marginDp4);
                            couponBack.setLayoutParams(params1);
                            TextView tv_title_back = (TextView) couponBack.findViewById(R.id.tv_backCoupontiphead);
                            TextView tv_price_back = (TextView) couponBack.findViewById(R.id.tv_backCoupon);
                            TextView tv_end_back = (TextView) couponBack.findViewById(R.id.tv_backCoupontipend);
                            tv_title_back.setText("券后价");
                            // The shown value is the product price minus subPrice; when both
                            // prices are 100.00 it comes back to the 25.00 share.
                            BigDecimal couponBackAmount = new BigDecimal(Utils.parseMoney(mProduct.getPrice()))
                                    .subtract(new BigDecimal(subPrice.toPlainString()));
                            tv_price_back.setText(couponBackAmount.setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString());
                            tv_end_back.setText("元");
                            ll_coupon_content.addView(couponBack);
                        } else if (mProduct.getType().equals("自营商品")) {//自营商品直接购买获赠代金券
                            int marginDp16 = getResources().getDimensionPixelSize(R.dimen.dp_16);
                            int marginDp4 = getResources().getDimensionPixelSize(R.dimen.dp_4);
                            ll_coupon_content.setVisibility(View.VISIBLE);

                            View couponBack = View.inflate(ProductDetailActivity.this, R.layout.layout_product_detail_usedcoupon_back, null);
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            params1.setMargins(marginDp16, marginDp4, marginDp16, marginDp4);
                            couponBack.setLayoutParams(params1);
                            TextView tv_title_back = (TextView) couponBack.findViewById(R.id.tv_backCoupontiphead);
                            TextView tv_price_back = (TextView) couponBack.findViewById(R.id.tv_backCoupon);
                            TextView tv_end_back = (TextView) couponBack.findViewById(R.id.tv_backCoupontipend);
                            tv_title_back.setText("直接购买获赠");
                            // Coupon for a direct purchase is price times the direct-pay fee
                            // percent over 100, so 100.00 with 5 gives 5.00; dividing by 100
                            // always terminates, so divide without a rounding mode cannot throw
                            // here.
                            BigDecimal getAmount = new BigDecimal(Utils.parseMoney(mProduct.getPrice()))
                                    .multiply(new BigDecimal(mGlobalConfigDetail.getDirectPayFeePercent()))
                                    .divide(new BigDecimal(100))
                                    .setScale(2, RoundingMode.HALF_EVEN);
                            tv_price_back.setText(getAmount.toPlainString());
                            tv_end_back.setText("代金券");
                            ll_coupon_content.addView(couponBack);
                        }
                    }
                    // The detail pictures go to a CircleFragment in fragmentContainer;
                    // commitAllowingStateLoss lets the add go through even when the callback
                    // arrives after the activity saved its state.
                    ArrayList<String> imageData = new ArrayList<>();//对应的是星光下的图片连接
                    imageData.addAll(mProduct.getDetailPicture());
                    if (mProduct.getType().equals("特价商品") || mProduct.getType().equals("自营商品")) {
                        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, CircleFragment.newInstance(imageData)).commitAllowingStateLoss();
                    } else if (mProduct.getType().equals("换货商品")) {
                        BigDecimal payment = new BigDecimal(globalConfigDetail.getSwitchPaymentPercent())
                                .add(new BigDecimal(globalConfigDetail.getSwicthFeePercent()));
                        // The exchange share again, from the product price: 100.00 with 25 gives
                        // feeAmount2 25.00, and sub is (100.00 − 25.00) / 100 = 0.75, the figure
                        // formatted into R.string.yqls.
                        String feeAmount2 = new BigDecimal(mProduct.getPrice()).multiply(payment).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN).toPlainString();
                        String sub = new BigDecimal(mProduct.getPrice()).subtract(new BigDecimal(feeAmount2)).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                        //这对应的是星光下的图片数字
                        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, CircleFragment.newInstance(imageData, getString(R.string.yqls, sub))).commitAllowingStateLoss();
                    } else {
                        // divide with only a rounding mode keeps the dividend's scale: "100.00" ×
                        // "30" is 3000.00, divided by 100 gives 30.00, which Utils.parseMoney then
                        // formats for R.string.yqls.
                        String getAmount = Utils.parseMoney(new BigDecimal(mProduct.getPrice())
                                .multiply(new BigDecimal(globalConfigDetail.getPaymentPercent()))
                                .divide(new BigDecimal(100), RoundingMode.HALF_EVEN)
                                .setScale(2, RoundingMode.HALF_EVEN)
                                .toPlainString());
                        //这对应的是星光下的图片数字
                        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, CircleFragment.newInstance(imageData, getString(R.string.yqls, getAmount))).commitAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onSessionTimeOut() {
            }
        });
    }

    /**
     * Loads specifications on first use, asks for one when the product has some and none is
     * chosen, and otherwise posts to the cart at once; for a product without specifications,
     * getSpecification sets chooseSpaceID to "0" first.
     */
    @OnClick(R.id.tv_addtocart)
    void addToShopCart() {//添加至购物车
        if (specificationDetails == null) {
            getSpecification("addToShopCart");
            return;
        }
        if (specificationDetails.size() > 0 && TextUtils.isEmpty(chooseSpaceID)) {
            SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 10);
            dialog.show(getSupportFragmentManager(), null);
            return;
        }
        addToShopCartApi();
    }

    /**
     * Sends the cart request as a JSON body. Gson skips null fields by default, so when
     * chooseSpaceID is null the ProductSpaceId key is left out of the body rather than sent as
     * null.
     */
    private void addToShopCartApi() {//添加至购物车接口
        LoadingViewShow();
        JoinCartParams joinCartParams = new JoinCartParams();
        joinCartParams.setProductId(mProduct.getID());//商品id
        joinCartParams.setProductSpaceId(chooseSpaceID);//商品规格
        joinCartParams.setNum(String.valueOf(num));//数量
        String json = new Gson().toJson(joinCartParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        joinShopCart = new HttpCall(PersistenceUtil.getSession(this), "ShopCart/JoinShopCart", requestBody, false);
        joinShopCart.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                // A non-OK status still closes the loading view but shows no message.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Toast.makeText(ProductDetailActivity.this, "加入购物车成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("zlsq_shopcart");
                    // The same Intent goes out both as a system-wide broadcast and through
                    // LocalBroadcastManager, so receivers registered either way for
                    // "zlsq_shopcart" see the cart change.
                    sendBroadcast(intent);
                    LocalBroadcastManager.getInstance(ProductDetailActivity.this).sendBroadcast(intent);//发送广播
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            // Only the loading view and restoreSession run; the cart request is not resent after
            // the session is restored.
            @Override
            public void onSessionTimeOut() {//必须要重启会话
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

    /**
     * Fetches the product's specifications and resumes the caller named by type. With at least one
     * specification it opens the dialog with that caller's code, 10 to 15, so
     * onChooseSpecification resumes it; with none it continues directly. An unknown type opens the
     * dialog without a code, or does nothing when there are no specifications. A non-OK status,
     * missing data, failure or timeout leaves specificationDetails null.
     */
    private void getSpecification(final String type) {//获取商品规格，再按调用来源继续
        Map<String, String> params = new HashMap<>();
        params.put("productId", mProduct.getID());
        getSpecification = new HttpCall(PersistenceUtil.getSession(this), "ProductSpace/GetSpaces", params, "Get");
        getSpecification.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    if (dataObject != null) {
                        Type type1 = new TypeToken<List<SpecificationDetail>>() {
                        }.getType();
                        // Storing the list here lets the next click skip the fetch, since each
                        // handler tests specificationDetails for null.
                        specificationDetails = new Gson().fromJson(dataObject, type1);
                        if (specificationDetails.size() > 0) {
                            if (type.equals("addToShopCart")) {
                                SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 10);
                                dialog.show(getSupportFragmentManager(), null);
                            } else if (type.equals("buyGetCoupon")) {
                                SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 11);
                                dialog.show(getSupportFragmentManager(), null);
                            } else if (type.equals("tejiagoumai")) {
                                SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 12);
                                dialog.show(getSupportFragmentManager(), null);
                            } else if (type.equals("yiquanhuanhuo")) {
                                SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 13);
                                dialog.show(getSupportFragmentManager(), null);
                            } else if (type.equals("switchUseCoupon")) {
                                SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 14);
                                dialog.show(getSupportFragmentManager(), null);
                            } else if (type.equals("zhijiegoumai")) {
                                SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 15);
                                dialog.show(getSupportFragmentManager(), null);
                            } else {
                                SpecificationDialogFragment specificationDialogFragment = SpecificationDialogFragment.newInstance(mProduct);
                                specificationDialogFragment.show(getSupportFragmentManager(), null);
                            }
                        } else {
                            if (type.equals("addToShopCart")) {
                                // "0" is sent as the specification ID when the product has none,
                                // only on this cart path.
                                chooseSpaceID = "0";
                                addToShopCartApi();
                            } else if (type.equals("buyGetCoupon")) {
                                globalConfigGetDetail(false, false);
                            } else if (type.equals("switchUseCoupon")) {
                                globalConfigGetDetail(true, true);
                            } else if (type.equals("tejiagoumai")) {
                                tejiabuy();
                            } else if (type.equals("yiquanhuanhuo")) {
                                globalConfigGetDetail(false, true);
                            } else if (type.equals("zhijiegoumai")) {
                                globalConfigGetDetail();
                            }
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    @OnClick({R.id.ll_share, R.id.ll_share_price})
    void share() {
        // notLogin starts the login flow and returns true when no user is logged in, so sharing
        // stops there.
        if (notLogin()) return;
        if (shareRewardBoolean) {//如果有分享赚  钱就执行
            // Price over 100, then times the reward percent over 100, each rounded half-even to
            // two places: "5000" with percent "10" gives 50.00 × 0.10 = 5.00. The intermediate
            // rounding can drop precision, so a percent of "12.5" becomes 0.12.
            BigDecimal bigDecimal = new BigDecimal(mProduct.getPrice()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_EVEN);
            BigDecimal bigDecimal1 = new BigDecimal(bigDecimal.toPlainString()).multiply(new BigDecimal(mProduct.getShareRewardPercent()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_EVEN));
            shareProduct(bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString());
        } else {
            shareProduct(null);
        }
    }

    @OnClick(R.id.tv_switch)
    void switchBuy() {//一卷换货  点击获取规格 判断是否有规格
        // Exchange purchase, resume code 13 and key "yiquanhuanhuo"; it ends in an order typed
        // "积分换货".
        if (notLogin()) return;
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        if (userDetailInfo == null) {
            return;
        }
        // An empty rank counts as 0. Rank 0 or below gets the permission tip and stops.
        if (TextUtils.isEmpty(userDetailInfo.getRank()) || Integer.parseInt(userDetailInfo.getRank()) <= 0) {//判断用户权限
            DialogTipFragment tipFragment = DialogTipFragment.newInstance("提示", "会员权限不足!");
            tipFragment.show(getSupportFragmentManager(), null);
            return;
        } else {
            if (specificationDetails == null) {
                getSpecification("yiquanhuanhuo");
                return;
            }
            if (specificationDetails.size() > 0 && TextUtils.isEmpty(chooseSpaceID)) {
                SpecificationDialogFragment specificationDialogFragment = SpecificationDialogFragment.newInstance(mProduct, 13);
                specificationDialogFragment.show(getSupportFragmentManager(), null);
            } else {
                globalConfigGetDetail(false, true);
            }
        }
    }

    @OnClick(R.id.btn_tejiabuy)
    void tejiaBuy() {
        // Special-price purchase, code 12 and key "tejiagoumai"; unlike the other order paths it
        // opens ConfirmOrderActivity without a config request.
        if (notLogin()) return;
        if (specificationDetails == null) {
            getSpecification("tejiagoumai");
            return;
        }
        if (specificationDetails.size() > 0 && TextUtils.isEmpty(chooseSpaceID)) {
            SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 12);
            dialog.show(getSupportFragmentManager(), null);
            return;
        }
        tejiabuy();
    }

    /**
     * Builds the one-seller, one-item order payload and opens ConfirmOrderActivity typed "特价购买",
     * with no globalConfig extra. The same payload is built in both globalConfigGetDetail methods,
     * so a change to the extras must be made in all three places.
     */
    private void tejiabuy() {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);//特价购买跳转确认订单
        ProductList myProductList = new ProductList();
        myProductList.setId(mProduct.getSellerID());
        myProductList.getMyProducts().add(mProduct);
        List<ProductList> productList = new ArrayList<>();
        productList.add(myProductList);
        ArrayList<ShopCartOrDirectProduct> shopCartOrDirectProducts = new ArrayList<>();//只放一个商家
        ShopCartOrDirectProduct shopCartOrDirectProduct = new ShopCartOrDirectProduct();
        shopCartOrDirectProduct.setSellerID(mProduct.getSellerID());
        ArrayList<ShopCart> shopCartsList = new ArrayList<>();//只放当前商品
        ShopCart shopCart = new ShopCart();
        shopCart.setAmount(mProduct.getAmount());
        shopCart.setNum(String.valueOf(num));
        shopCart.setID("0");
        shopCart.setPicture(mProduct.getPicture());
        shopCart.setPrice(mProduct.getPrice());
        shopCart.setProductID(mProduct.getID());
        // tv_space holds the name set by onChooseSpecification; an empty name sends no
        // specification bean, and when one is sent its stock field carries num.
        if (!TextUtils.isEmpty(tv_space.getText().toString())) {//商品规格名称
            ShopCart.ProductSpaceBean productSpaceBean = new ShopCart.ProductSpaceBean();
            productSpaceBean.setID(chooseSpaceID);
            productSpaceBean.setName(tv_space.getText().toString());
            productSpaceBean.setStock(String.valueOf(num));
            productSpaceBean.setPicture(chooseSpacePicture);
            shopCart.setProductSpace(productSpaceBean);
        } else {
            shopCart.setProductSpace(null);
        }
        ShopCart.SellerBean sellerBean = new ShopCart.SellerBean();
        sellerBean.setID(mProduct.getSellerID());
        sellerBean.setName(mProduct.getSellerName());
        sellerBean.setPortrait(mProduct.getSellerPortrait());
        shopCart.setSeller(sellerBean);
        shopCart.setTitle(mProduct.getName());
        shopCartsList.add(shopCart);
        shopCartOrDirectProduct.setShopCart(shopCartsList);
        shopCartOrDirectProducts.add(shopCartOrDirectProduct);
        intent.putExtra("product", shopCartOrDirectProducts);
        //放入价格信息和积分信息
        List<AmountAndProductID> amountAndProductIDS = new ArrayList<>();
        AmountAndProductID amountAndProductID = new AmountAndProductID();
        amountAndProductID.setAmount("1");//数量固定为1
        amountAndProductID.setProductId(mProduct.getID());
        amountAndProductIDS.add(amountAndProductID);
        intent.putExtra("productamount", (Serializable) amountAndProductIDS);
        // The total from onChooseSpecification when a specification was chosen, otherwise the
        // formatted unit price from initViews.
        intent.putExtra("price", price);//商品总价
        intent.putExtra("amount", amount);
        intent.putExtra("type", "特价购买");
        startActivity(intent);
    }

    /**
     * Direct purchase, shown for "自营商品", with code 15 and key "zhijiegoumai".
     */
    @OnClick(R.id.btn_directbuy)
    void buyDirect() {
        //没有规格则直接购买，有规格但未选中时弹出规格选择
        if (notLogin()) return;
        if (specificationDetails == null) {
            getSpecification("zhijiegoumai");
            return;
        }
        if (specificationDetails.size() > 0 && TextUtils.isEmpty(chooseSpaceID)) {
            SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 15);
            dialog.show(getSupportFragmentManager(), null);
            return;
        }
        globalConfigGetDetail();
    }

    /**
     * Fetches the current global config and, on an OK status, opens ConfirmOrderActivity typed
     * "立即购买" with the same payload as tejiabuy plus the parsed GlobalConfig. The request is kept
     * in globalConfigCall so dismissing the loading view or destroying the page can cancel it; a
     * later call replaces the reference.
     */
    private void globalConfigGetDetail() {//直接购买
        LoadingViewShow();
        HashMap<String, String> hashMap = new HashMap<>();
        globalConfigCall = new HttpCall(PersistenceUtil.getSession(this), "GlobalConfig.GetDetail", hashMap, "Get");
        globalConfigCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    // The parsed config rides along as an Intent extra, so GlobalConfig must be
                    // Serializable or Parcelable for putExtra to accept it.
                    GlobalConfig globalConfig = new Gson().fromJson(GsonUtil.getDataObject(response.body()), GlobalConfig.class);
                    Intent intent = new Intent(ProductDetailActivity.this, ConfirmOrderActivity.class);
                    ProductList myProductList = new ProductList();
                    myProductList.getMyProducts().add(mProduct);
                    myProductList.setId(mProduct.getSellerID());
                    List<ProductList> productList = new ArrayList<>();
                    productList.add(myProductList);
                    ArrayList<ShopCartOrDirectProduct> shopCartOrDirectProducts = new ArrayList<>();//只放一个商家
                    ShopCartOrDirectProduct shopCartOrDirectProduct = new ShopCartOrDirectProduct();
                    shopCartOrDirectProduct.setSellerID(mProduct.getSellerID());
                    ArrayList<ShopCart> shopCartsList = new ArrayList<>();//只放当前商品
                    ShopCart shopCart = new ShopCart();
                    shopCart.setAmount(mProduct.getAmount());
                    shopCart.setNum(String.valueOf(num));
                    shopCart.setID("0");
                    shopCart.setPicture(mProduct.getPicture());
                    shopCart.setPrice(mProduct.getPrice());
                    shopCart.setProductID(mProduct.getID());
                    if (!TextUtils.isEmpty(tv_space.getText().toString())) {//商品规格名称
                        ShopCart.ProductSpaceBean productSpaceBean = new ShopCart.ProductSpaceBean();
                        productSpaceBean.setID(chooseSpaceID);
                        productSpaceBean.setName(tv_space.getText().toString());
                        productSpaceBean.setStock(String.valueOf(num));
                        productSpaceBean.setPicture(chooseSpacePicture);
                        shopCart.setProductSpace(productSpaceBean);
                    } else {
                        shopCart.setProductSpace(null);
                    }
                    ShopCart.SellerBean sellerBean = new ShopCart.SellerBean();
                    sellerBean.setID(mProduct.getSellerID());
                    sellerBean.setName(mProduct.getSellerName());
                    sellerBean.setPortrait(mProduct.getSellerPortrait());
                    shopCart.setSeller(sellerBean);
                    shopCart.setTitle(mProduct.getName());
                    shopCartsList.add(shopCart);
                    shopCartOrDirectProduct.setShopCart(shopCartsList);
                    shopCartOrDirectProducts.add(shopCartOrDirectProduct);
                    intent.putExtra("product", shopCartOrDirectProducts);
                    //放入价格信息和积分信息
                    List<AmountAndProductID> amountAndProductIDS = new ArrayList<>();
                    AmountAndProductID amountAndProductID = new AmountAndProductID();
                    amountAndProductID.setAmount("1");//数量固定为1
                    amountAndProductID.setProductId(mProduct.getID());
                    amountAndProductIDS.add(amountAndProductID);
                    intent.putExtra("productamount", (Serializable) amountAndProductIDS);
                    intent.putExtra("price", price);
                    intent.putExtra("amount", amount);
                    intent.putExtra("globalConfig", globalConfig);
                    intent.putExtra("type", "立即购买");
                    startActivity(intent);
                }
                // The loading view also closes after a non-OK status, leaving the user on this
                // page with no message.
                LoadingViewDismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

    /**
     * Request body for ShopCart/JoinShopCart. Gson writes field names verbatim, so the capitalised
     * names become the JSON keys ProductId, ProductSpaceId and Num, and every value, including the
     * quantity, is a string.
     */
    public static class JoinCartParams {

        /**
         * ProductId : xxxxxx
         * ProductSpaceId : xxxxxx
         * Num : 1
         */

        String ProductId;
        String ProductSpaceId;
        String Num;

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public String getProductSpaceId() {
            return ProductSpaceId;
        }

        public void setProductSpaceId(String ProductSpaceId) {
            this.ProductSpaceId = ProductSpaceId;
        }

        public String getNum() {
            return Num;
        }

        public void setNum(String Num) {
            this.Num = Num;
        }
    }

    /**
     * Needs the config from getGlobalDetail because the buy-method dialog is built from it; until
     * it arrives a wait-and-retry toast is shown. The dialog answers through chooseUseCoupon or
     * chooseGetCoupon.
     */
    @OnClick(R.id.btn_buy)
    void buy() {//弹出购买方式选择
        if (mGlobalConfigDetail == null) {
            Toast.makeText(this, "正在获取数据，请稍候重试", Toast.LENGTH_SHORT).show();
        } else {
            buy_pop_bottom_choose_dialog buyPopBottomChooseDialog = buy_pop_bottom_choose_dialog.newInstance(mProduct.getPrice(), mGlobalConfigDetail);
            buyPopBottomChooseDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Coupon-use purchase, code 14 and key "switchUseCoupon"; passing back as true makes the order
     * type "积分购买".
     */
    private void switchUseCoupon() {
        if (notLogin()) return;
        if (specificationDetails == null) {
            getSpecification("switchUseCoupon");
            return;
        }
        if (specificationDetails.size() > 0 && TextUtils.isEmpty(chooseSpaceID)) {
            SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 14);
            dialog.show(getSupportFragmentManager(), null);
            return;
        }
        globalConfigGetDetail(true, true);
    }

    /**
     * Coupon-earning purchase, code 11 and key "buyGetCoupon"; both flags false give the order
     * type "获取积分".
     */
    void buyGetCoupon() {//积分购买/get
        if (notLogin()) return;
        if (specificationDetails == null) {//如果为null  先去获取商品规格
            getSpecification("buyGetCoupon");
            return;
        }
        if (specificationDetails.size() > 0 && TextUtils.isEmpty(chooseSpaceID)) {//有规格但是没有选中规格
            SpecificationDialogFragment dialog = SpecificationDialogFragment.newInstance(mProduct, 11);
            dialog.show(getSupportFragmentManager(), null);
        } else {
            globalConfigGetDetail(false, false);
        }

    }

    /**
     * Same request and payload as the no-argument version; the flags only choose the type extra.
     * back wins over switchBuyBool, so (true, true) from code 14 gives "积分购买", (false, true) from
     * code 13 gives "积分换货" and (false, false) from code 11 gives "获取积分".
     */
    void globalConfigGetDetail(final boolean back, final boolean switchBuyBool) {//这里需要判断是哪种支付方式，积分代金券还是现金
        LoadingViewShow();
        HashMap<String, String> hashMap = new HashMap<>();
        globalConfigCall = new HttpCall(PersistenceUtil.getSession(this), "GlobalConfig.GetDetail", hashMap, "Get");
        globalConfigCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    GlobalConfig globalConfig = new Gson().fromJson(GsonUtil.getDataObject(response.body()), GlobalConfig.class);
                    Intent intent = new Intent(ProductDetailActivity.this, ConfirmOrderActivity.class);
                    ProductList myProductList = new ProductList();
                    myProductList.getMyProducts().add(mProduct);
                    myProductList.setId(mProduct.getSellerID());
                    List<ProductList> productList = new ArrayList<>();
                    productList.add(myProductList);
                    ArrayList<ShopCartOrDirectProduct> shopCartOrDirectProducts = new ArrayList<>();//只放一个商家
                    ShopCartOrDirectProduct shopCartOrDirectProduct = new ShopCartOrDirectProduct();
                    shopCartOrDirectProduct.setSellerID(mProduct.getSellerID());
                    ArrayList<ShopCart> shopCartsList = new ArrayList<>();//只放当前商品
                    ShopCart shopCart = new ShopCart();
                    shopCart.setAmount(mProduct.getAmount());
                    shopCart.setNum(String.valueOf(num));
                    shopCart.setID("0");
                    shopCart.setPicture(mProduct.getPicture());
                    shopCart.setPrice(mProduct.getPrice());
                    shopCart.setProductID(mProduct.getID());
                    if (!TextUtils.isEmpty(tv_space.getText().toString())) {//商品规格名称
                        ShopCart.ProductSpaceBean productSpaceBean = new ShopCart.ProductSpaceBean();
                        productSpaceBean.setID(chooseSpaceID);
                        productSpaceBean.setName(tv_space.getText().toString());
                        productSpaceBean.setStock(String.valueOf(num));
                        productSpaceBean.setPicture(chooseSpacePicture);
                        shopCart.setProductSpace(productSpaceBean);
                    } else {
                        shopCart.setProductSpace(null);
                    }
                    ShopCart.SellerBean sellerBean = new ShopCart.SellerBean();
                    sellerBean.setID(mProduct.getSellerID());
                    sellerBean.setName(mProduct.getSellerName());
                    sellerBean.setPortrait(mProduct.getSellerPortrait());
                    shopCart.setSeller(sellerBean);
                    shopCart.setTitle(mProduct.getName());
                    shopCartsList.add(shopCart);
                    shopCartOrDirectProduct.setShopCart(shopCartsList);
                    shopCartOrDirectProducts.add(shopCartOrDirectProduct);
                    intent.putExtra("product", shopCartOrDirectProducts);
                    //放入价格信息和积分信息
                    List<AmountAndProductID> amountAndProductIDS = new ArrayList<>();
                    AmountAndProductID amountAndProductID = new AmountAndProductID();
                    amountAndProductID.setAmount("1");//数量固定为1
                    amountAndProductID.setProductId(mProduct.getID());
                    amountAndProductIDS.add(amountAndProductID);
                    intent.putExtra("productamount", (Serializable) amountAndProductIDS);
                    intent.putExtra("price", price);
                    intent.putExtra("amount", amount);
                    intent.putExtra("globalConfig", globalConfig);
                    if (back) {
                        intent.putExtra("type", "积分购买");
                    } else if (switchBuyBool) {
                        intent.putExtra("type", "积分换货");
                    } else {
                        intent.putExtra("type", "获取积分");
                    }
                    startActivity(intent);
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
     * Shared handler for the consult and shop views: the three consult views need a login and open
     * a chat through ask(), while the three shop views open the seller's shop page without one.
     */
    @Override
    @OnClick({R.id.tv_zixun, R.id.ll_mall, R.id.tv_directbuyzixun, R.id.tv_directbuyshop, R.id.tv_shop, R.id.tv_ask})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ask://在线咨询
            case R.id.tv_directbuyzixun:
            case R.id.tv_zixun:
                if (notLogin()) {
                    break;
                }
                ask();
                break;
            case R.id.ll_mall:
            case R.id.tv_directbuyshop:
            case R.id.tv_shop:
                mall();
                break;
        }
    }

    /**
     * Delegates to the base activity's login helper, handing it this class, the MonopolyBuy flag
     * and the product; the map key matches the one onCreate reads from the LoginParams extra. true
     * means no user is logged in and the caller must stop.
     */
    private boolean notLogin() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("MonopolyBuy", monopolyBuy);
        if (startLoginActivityIsNotLoginWithNotFinish(this, ProductDetailActivity.class, params, mProduct)) {
            return true;
        }
        return false;
    }

    /**
     * Opens the seller's shop preview from the seller fields carried by the product.
     */
    private void mall() {//点击查看面板商店名
        ShopPreviewActivity.startIntent(ProductDetailActivity.this, mProduct.getSellerID(), mProduct.getSellerName(), mProduct.getSellerPortrait());
    }

    /**
     * Asks the server for a conversation with the seller, then opens ChatActivity with its ID, the
     * seller's details and the product. The request lives only in this local variable, so
     * onDestroy does not cancel it.
     */
    private void ask() {//点击在线咨询
        String session = PersistenceUtil.getSession(this);
        Map<String, String> params = new HashMap<>();
        params.put("resiverID", mProduct.getSellerID());
        HttpCall addConversation = new HttpCall(session, "User.AddConversation", params, "Get");
        addConversation.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The status is upper-cased and compared with "OK" instead of going through
                // Utils.checkStatus; a non-OK status or a failure opens nothing.
                String returnStatus = GsonUtil.getStatus(response.body()).toUpperCase();
                if (returnStatus.equals("OK")) {
                    JsonElement dataElement = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<AddConversion>() {
                    }.getType();
                    AddConversion addConversion = new Gson().fromJson(dataElement, type);
                    // Gson returns null for missing data, and then no chat is opened.
                    if (addConversion != null) {
                        ChatActivity.startIntent(ProductDetailActivity.this, R.style.App_Theme_Red,
                                mProduct.getSellerName(), addConversion.ID, mProduct.getSellerPortrait(),
                                mProduct.getSellerID(), mProduct);
                    }
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
