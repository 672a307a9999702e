/*
 * Runs a chat screen with one receiver. onCreate reads the receiver, title and an optional product
 * or business card from the launching Intent and binds the views. It then requests the user's
 * HuanXin account, and only when that arrives does initData wire up the input box, emoji pager and
 * message list. Text goes out through sendImMsg, which adds the conversation and then sends the
 * message as nested HttpCall callbacks; products go out through onSendProduct. HttpCalls are held
 * in fields or lists so onDestroy can cancel them, and the static instance points at the live
 * screen between onCreate and onDestroy.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushMessage;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.AddConversion;
import info.valmelin.dzmp.page.im.InstanceMessageListActivity;
import info.valmelin.dzmp.model.CardDetail;
import info.valmelin.dzmp.model.Chat;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.HuanXin;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.SaveBusinessCard;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.view.EmojiViewPager;
import info.valmelin.dzmp.view.ViewPagerPoint;
import info.valmelin.dzmp.view.adapter.member.ChatAdapter;
import info.valmelin.dzmp.view.util.EmojiImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the refresh, click, emoji-pager and chat-adapter callback interfaces, so every view
 * and adapter on the screen reports back into this one object.
 */
public class ChatActivity extends LoadingViewBaseActivity implements OnRefreshListener, View.OnClickListener, EmojiViewPager
        .OnShowPoint, EmojiViewPager.EmojiRVAdapter.OnEmojiClick, ChatAdapter.OnSendProduct, ChatAdapter.OnItemClick {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.ll_emoji)
    LinearLayout ll_emoji;

    @Bind(R.id.et_input)
    EditText et_input;

    @Bind(R.id.vp_emoji)
    EmojiViewPager vp_emoji;

    @Bind(R.id.viewPagerPoint)
    ViewPagerPoint viewPagerPoint;

    @Bind(R.id.ll_input)
    LinearLayout ll_input;

    @Bind(R.id.iv_emoji)
    ImageView iv_emoji;

    @Bind(R.id.layout_card)
    View layout_card;


    private int theme;
    private String mallName;
    /**
     * Conversation id; it starts as the "id" extra and is replaced by the ID that
     * User.AddConversation returns in sendImMsg, which onSendProduct then uses.
     */
    private String id;
    private String portrait;
    /**
     * Receiver's id, sent to User.AddConversation, stored on product messages and passed to the
     * people-info screen from the menu.
     */
    private String resiverID;
    private List<Chat> chats;
    private ChatAdapter adapter;

    private MyProduct myProduct;

    /**
     * Non-null only after HuanXin/GetUser succeeds with a data object; sendImMsg refuses to send
     * while it is null, and onLoginSuccess re-requests it in that case.
     */
    private HuanXin huanXin;
    /**
     * Calls cancelled in onDestroy; onSendProduct removes its call once answered, while the two
     * calls sendImMsg adds stay listed.
     */
    private List<HttpCall> sendMsg = new ArrayList<>();
    private HttpCall message;
    private EmojiImage emojiImage;
    private int start = 0;
    private String count = "30";
    private List<HttpCall> productDetails = new ArrayList<>();
    private UserDetailInfo userDetailInfo;
    /**
     * Assigned in initData, so it is null until the HuanXin request succeeds; each use checks for
     * null first.
     */
    private InputMethodManager imm;
    public static ChatActivity instance;
    private HttpCall getHXUserInfoHttpCall;
    private HttpCall getUserHttpCall;
    private boolean isRefreshing = false;
    private boolean isFirst = true;
    private int countThread = 0;
    /**
     * Set only by startIntentCard; when non-null, initCardView shows the card strip and its add
     * button saves the card into cardClipId.
     */
    private CardDetail card;
    private String cardClipId;
    private HttpCall saveBusinessCardHttpCall;

    /**
     * Delegates to the product overload with a null product, so onCreate reads myProduct as null.
     */
    public static void startIntent(Activity activity, int theme, String mallName, String id, String portrait, String resiverID) {
        startIntent(activity, theme, mallName, id, portrait, resiverID, null);
    }

    /**
     * The extra keys written here must match those onCreate reads; cardClipId names the clip that
     * onAddCardClip saves the card into.
     */
    public static void startIntentCard(Activity activity, int theme, String mallName, String id, String portrait, String
            resiverID, CardDetail cardDetail, String cardClipId) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("theme", theme);
        intent.putExtra("mallName", mallName);
        intent.putExtra("id", id);
        intent.putExtra("resiverID", resiverID);
        intent.putExtra("portrait", portrait);
        intent.putExtra("card", cardDetail);
        intent.putExtra("cardClipId", cardClipId);
        activity.startActivity(intent);
    }


    /**
     * Passes the product as a Parcelable extra under "myProduct", which onCreate reads back.
     */
    public static void startIntent(Activity activity, int theme, String mallName, String id, String portrait, String
            resiverID, MyProduct myProduct) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("theme", theme);
        intent.putExtra("mallName", mallName);
        intent.putExtra("id", id);
        intent.putExtra("resiverID", resiverID);
        intent.putExtra("portrait", portrait);
        intent.putExtra("myProduct", myProduct);
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After handling home as back, the result of the superclass is still returned for every
        // item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and keeps the screen; only a back press with the
        // panel hidden finishes the activity.
        if (ll_emoji.getVisibility() == View.VISIBLE) {
            ll_emoji.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            // The focused view is read after super.onBackPressed, and the keyboard tied to its
            // window is closed as the screen leaves.
            View view = getCurrentFocus();
            if (view != null && imm != null) {
                IBinder token = view.getWindowToken();
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras give theme 0 and null for the strings and parcels; for example,
        // startIntent leaves card and cardClipId null.
        theme = getIntent().getIntExtra("theme", 0);
        mallName = getIntent().getStringExtra("mallName");
        id = getIntent().getStringExtra("id");
        portrait = getIntent().getStringExtra("portrait");
        resiverID = getIntent().getStringExtra("resiverID");
        myProduct = (MyProduct) getIntent().getParcelableExtra("myProduct");
        card = getIntent().getParcelableExtra("card");
        cardClipId = getIntent().getStringExtra("cardClipId");
        userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        setContentView(R.layout.activity_chat);
        // Binding must come before initActionBar and initCardView, which read toolbar and
        // layout_card.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        instance = this;
        initCardView();
        // initData runs only from this request's success callback, so until then the input box has
        // no listeners and adapter, imm and emojiImage are null.
        getHXUserInfo();
        // The YunXinIm/GetUser response is only logged.
        getUser_2();
    }

    private void initCardView() {
        // Without a card extra the strip keeps the visibility the layout gives it.
        if (card != null) {
            layout_card.setVisibility(View.VISIBLE);
            ImageView iv_portrait = (ImageView) layout_card.findViewById(R.id.iv_portrait);
            // The card's portrait path is appended to MainConfig.BaseAddress to form the image
            // address.
            ImageLoader.with(this).loadPortrait(MainConfig.BaseAddress + card.getPortrait(), iv_portrait);
            TextView tv_name = (TextView) layout_card.findViewById(R.id.tv_name);
            TextView tv_company = (TextView) layout_card.findViewById(R.id.tv_company);
            tv_name.setText(card.getName());
            tv_company.setText(card.getCompany());
            TextView tv_addcard = (TextView) layout_card.findViewById(R.id.tv_addcard);
            tv_addcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the field card, so the card shown in the strip is the one saved.
                    onAddCardClip(card);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_people_info, menu);
        MenuItem item = menu.findItem(R.id.menu_people_info);
        View actionView = item.getActionView();
        // The menu item's action view handles the tap itself and opens the receiver's info screen
        // with resiverID.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatPeopleInfoActivity.startIntent(ChatActivity.this, resiverID);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sets up everything that waits on the HuanXin account: emoji images, title, keyboard manager,
     * input listeners, emoji pager and the message list.
     */
    private void initData() {
        emojiImage = new EmojiImage();
        title.setText(mallName);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A tap on the input, or any focus change on it, closes the emoji panel so it and the
        // keyboard are not shown together.
        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_emoji.getVisibility() == View.VISIBLE) {
                    ll_emoji.setVisibility(View.GONE);
                }
            }
        });
        et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (ll_emoji.getVisibility() == View.VISIBLE) {
                    ll_emoji.setVisibility(View.GONE);
                }
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Either the keyboard's send action or a hardware Enter key-down sends; the
                // matching key-up is returned unhandled and left to the view.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event
                        .getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    sendImMsg();
                    handled = true;
                }
                return handled;
            }
        });
        vp_emoji.setOnShowPoint(this);
        vp_emoji.setAda(getSupportFragmentManager());
        // The adapter is given the portrait extra and reports product sends and item taps back to
        // this activity.
        adapter = new ChatAdapter(this, portrait);
        adapter.setOnSendProduct(this);
        adapter.setOnItemClick(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the list anchored at the bottom, next to the input, even
        // when it holds only a few messages.
        layoutManager.setStackFromEnd(true);
        swipe_target.setNestedScrollingEnabled(false);
        swipe_target.setLayoutManager(layoutManager);
        swipe_target.setAdapter(adapter);
        // Only pull-to-refresh is enabled, and it reports to onRefresh.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    private void dismissRefreshing() {
        // Stops the layout's refresh animation and clears isRefreshing together, so the flag
        // matches what the user sees.
        Utils.stopRefresh(swipeToLoadLayout);
        isRefreshing = false;
    }

    private synchronized void count() {
    }

    /**
     * Builds a Product.GetDetail call for productID; on a success status every chat whose ID
     * equals id gets the parsed product attached. Success and failure both end by calling count().
     * The call is added to productDetails so onDestroy can cancel it.
     */
    private void getProductDetail(final String id, String productID) {
        Map<String, String> products = new HashMap<>();
        products.put("ID", productID);
        HttpCall detail = new HttpCall(PersistenceUtil.getSession(this), "Product.GetDetail", products, "Get");
        detail.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    MyProduct myProduct = new Gson().fromJson(GsonUtil.getDataObject(response.body()), MyProduct.class);
                    // chats must be assigned before a successful response arrives, since the loop
                    // reads it directly.
                    for (Chat chat : chats) {
                        if (chat.getID().equals(id)) {
                            chat.setMyProduct(myProduct);
                        }
                    }
                }
                count();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                count();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
        productDetails.add(detail);
    }


    @Override
    protected void onDestroy() {
        // Every held call is cancelled before ButterKnife.unbind nulls the view fields that their
        // callbacks read.
        if (message != null) {
            message.cancel();
        }
        if (sendMsg != null && sendMsg.size() > 0) {
            for (HttpCall httpCall : sendMsg) {
                httpCall.cancel();
            }
        }
        if (productDetails != null && productDetails.size() > 0) {
            for (HttpCall httpCall : productDetails) {
                httpCall.cancel();
            }
        }
        // Clears the static reference set in onCreate, unless a newer screen has replaced it.
        if (instance == this) {
            instance = null;
        }
        if (getHXUserInfoHttpCall != null) {
            getHXUserInfoHttpCall.cancel();
        }
        if (saveBusinessCardHttpCall != null) {
            saveBusinessCardHttpCall.cancel();
        }
        if (getUserHttpCall != null) {
            getUserHttpCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_emoji, R.id.tv_send, R.id.iv_del, R.id.tv_txt_send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_emoji:
                // The emoji button toggles the panel; showing it also hides the soft keyboard so
                // the panel takes its place.
                if (ll_emoji.getVisibility() == View.VISIBLE) {
                    ll_emoji.setVisibility(View.GONE);
                } else {
                    ll_emoji.setVisibility(View.VISIBLE);
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
                    }
                }
                break;
            case R.id.tv_send:
                sendImMsg();
                break;
            case R.id.iv_del:
                // A synthetic delete key down and up pair makes the input delete at the cursor, as
                // the keyboard's delete key would.
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                et_input.onKeyDown(KeyEvent.KEYCODE_DEL, down);
                et_input.onKeyUp(KeyEvent.KEYCODE_DEL, up);
                break;
            case R.id.tv_txt_send:
                sendImMsg();
                break;
        }
    }

    private void getHXUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The request has no parameters; a success status with a non-null data object sets huanXin
        // and runs initData.
        getHXUserInfoHttpCall = new HttpCall(PersistenceUtil.getSession(this), "HuanXin/GetUser", map, "Get");
        getHXUserInfoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    huanXin = new Gson().fromJson(GsonUtil.getDataObject(response.body()), HuanXin.class);
                    if (huanXin != null) {
                        initData();
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A call cancelled by onDestroy still reports failure, so the toast shows only for
                // real failures.
                if (!call.isCanceled()) {
                    Toast.makeText(ChatActivity.this, "请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    private void sendImMsg() {
        // The empty-input check comes first, so empty input with no HuanXin account shows the
        // empty-input toast.
        if (TextUtils.isEmpty(et_input.getText().toString())) {
            Toast.makeText(this, "请输入消息内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (huanXin == null) {
            Toast.makeText(this, "请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Join: the text goes out in the conversation with resiverID (made on first use, as the screen may
        // come without one), then InstanceMessageListActivity, which lists and continues it, opens.
        final Map<String, String> params = new HashMap<>();
        params.put("resiverID", resiverID);
        final HttpCall addConversation = new HttpCall(PersistenceUtil.getSession(this), "User.AddConversation", params, "Get");
        // Listed at once so onDestroy can cancel it even before it answers.
        sendMsg.add(addConversation);
        addConversation.setOnHttpCallListener(new ImListener() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // A non-success status ends the chain quietly and leaves the text in the input.
                if (!Utils.checkStatus(GsonUtil.getStatus(response.body()))) return;
                // Overwrites the screen's conversation id, which later product sends reuse.
                id = new Gson().fromJson(GsonUtil.getDataObject(response.body()), AddConversion.class).ID;
                // The same final map is cleared and refilled, so the send call carries only
                // conversationID, messageType and messageContent, without resiverID.
                params.clear();
                params.put("conversationID", id);
                params.put("messageType", "text");
                // The text is read when the first response arrives rather than at tap time, so
                // anything typed in between goes out too.
                params.put("messageContent", et_input.getText().toString());
                final HttpCall sendText = new HttpCall(PersistenceUtil.getSession(ChatActivity.this), "User.SendMessage", params, "Get");
                sendMsg.add(sendText);
                sendText.setOnHttpCallListener(new ImListener() {
                    @Override
                    public void onSuccess(Call<String> call, Response<String> response) {
                        if (!Utils.checkStatus(GsonUtil.getStatus(response.body()))) return;
                        // The input is cleared only after the server confirms the send; the list
                        // screen gets its extras under the keys name, id and protrait.
                        et_input.setText("");
                        startActivity(new Intent(ChatActivity.this, InstanceMessageListActivity.class)
                                .putExtra("name", mallName).putExtra("id", id).putExtra("protrait", portrait));
                    }
                });
            }
        });
    }

    /** The listener of the join's calls: a failure leaves the text in the input, a lost session is restored. */
    private abstract class ImListener implements HttpCallListener<String> {
        @Override
        public void onFailure(Call<String> call, Throwable t) {
        }

        @Override
        public void onSessionTimeOut() {
            restoreSession();
        }
    }

    @Override
    public void onLoginSuccess() {
        // Re-requests the HuanXin user only when it has not arrived yet, so a later login does not
        // run initData a second time.
        if (huanXin == null) {
            getHXUserInfo();
        }
    }

    @Override
    public void onLoginFail() {

    }

    public void onNewMessage(MiPushMessage message) {
    }


    private void getUser_2() {
        HashMap<String, String> params = new HashMap<>();
        // Posts with no parameters; the body is logged and the status check's result is not kept.
        getUserHttpCall = new HttpCall(PersistenceUtil.getSession(this), "YunXinIm/GetUser", params, "Post");
        getUserHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetUser=" + response.body());
                Utils.checkStatus(GsonUtil.getStatus(response.body()));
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

    @Override
    public void onShowPoint(int size) {
        // Forwards the emoji pager's page count and page changes to the dot indicator.
        viewPagerPoint.initPoint(size);
    }

    @Override
    public void onChangePoint(int old, int position) {
        viewPagerPoint.onChangePoint(old, position);
    }

    @Override
    public void onEmojiClick(String key) {
        // The emoji's drawable is looked up from its key and sized to 24 times Utils.getDensity;
        // with a density of 3 that gives a 72 by 72 square.
        Drawable drawable = ContextCompat.getDrawable(this, emojiImage.getEmoji(key));
        drawable.setBounds(0, 0, Utils.getDensity(this) * 24, Utils.getDensity(this) * 24);
        ImageSpan imageSpan = new ImageSpan(drawable);
        SpannableString face = new SpannableString(key);
        // The span covers the key text, so the input keeps the key as text while drawing the
        // image; text typed right after the emoji stays outside the span.
        face.setSpan(imageSpan, 0, key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int curIndex = et_input.getSelectionStart();
        // Inserts the emoji at the cursor position rather than at the end.
        et_input.getText().insert(curIndex, face);
    }

    @Override
    public void onSendProduct(final MyProduct myProduct) {
        final Chat chat = new Chat();
        chat.setConversationID(id);
        chat.setIsRead("false");
        // seconds since epoch, shifted to UTC+8
        chat.setSendDate(String.valueOf(new Date().getTime() / 1000 + 8 * 3600));
        chat.setMessageType("text");
        chat.setMessageContent("productID:" + myProduct.getID());
        chat.setResiverID(resiverID);
        // Requires a stored user profile, since the sender ID comes from userDetailInfo.
        chat.setSenderID(userDetailInfo.getID());
        chat.setMyProduct(myProduct);
        Map<String, String> params = new HashMap<>();
        params.put("conversationID", id);
        params.put("messageType", "text");
        params.put("messageContent", "productID:" + myProduct.getID());
        final HttpCall sendmsg = new HttpCall(PersistenceUtil.getSession(this), "User.SendMessage", params, "Get");
        sendMsg.add(sendmsg);
        sendmsg.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    GsonUtil.getDataObject(response.body());
                }
                // Removed once answered, so onDestroy only cancels product sends still pending.
                sendMsg.remove(sendmsg);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                count();
                sendMsg.remove(sendmsg);
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });

    }

    private void addProduct() {
    }

    @Override
    public void onProductClick(MyProduct myProduct) {
        // Opens the product's detail screen with the product under the "product" extra.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product", myProduct);
        startActivity(intent);
    }

    @Override
    public void onItemClick() {
        // Tapping a message closes the emoji panel, matching the behaviour of the input box.
        if (ll_emoji.getVisibility() == View.VISIBLE) {
            ll_emoji.setVisibility(View.GONE);
        }
    }

    public void onAddCardClip(CardDetail card) {
        // Builds the save request from the launch's cardClipId, the card's BusinessCardID and an
        // empty remark, serialised by Gson into a UTF-8 JSON body.
        SaveBusinessCard saveBusinessCard = new SaveBusinessCard();
        saveBusinessCard.setBusinessCardClipID(cardClipId);
        saveBusinessCard.setBusinessCardID(card.getBusinessCardID());
        saveBusinessCard.setRemark("");
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(saveBusinessCard, SaveBusinessCard.class));
        // The field is overwritten on each tap, so onDestroy cancels only the most recent save
        // call.
        saveBusinessCardHttpCall = new HttpCall(PersistenceUtil.getSession(this), "BusinessCardClip/SaveBusinessCard", body, false);
        saveBusinessCardHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Toast.makeText(ChatActivity.this, "加入名片夹成功", Toast.LENGTH_SHORT).show();
                } else {
                    // On a non-success status the status text itself is shown as the toast.
                    Toast.makeText(ChatActivity.this, GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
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
}
