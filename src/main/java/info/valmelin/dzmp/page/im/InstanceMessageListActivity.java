/*
 * Shows one conversation as a RecyclerView of messages ordered by sendDate, and lets the user send
 * text or emoji into it. The conversation id, title and portrait come from the launching Intent.
 * initData fetches paged history through HttpCall. initData2 fetches just the newest message,
 * after a send or after a matching push reaches onNewMessage. Both append to the shared
 * instanceMessageList, re-sort it and notify the adapter. A ViewPager of emoji grids, padded by a
 * blank page at each end, feeds onItemClick. Session expiry goes through restoreSession and
 * resumes in onLoginSuccess.
 */
package info.valmelin.dzmp.page.im;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.widget.TopBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.xiaomi.mipush.sdk.MiPushMessage;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.InstanceMessage;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.member.MessageDetailActivity;
import info.valmelin.dzmp.view.adapter.member.InstanceMessageListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own refresh, load-more and emoji-grid click listener; every emoji GridView shares
 * this one onItemClick, which tells the pages apart through current.
 */
public class InstanceMessageListActivity extends LoadingViewBaseActivity implements OnRefreshListener,
        OnLoadMoreListener, AdapterView.OnItemClickListener {
    @Bind(R.id.swipe_target)
    RecyclerView messageList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.emotion)
    ImageView emotion;

    @Bind(R.id.layout_point)
    LinearLayout layout_point;

    @Bind(R.id.input_text)
    EditText input_text;

    @Bind(R.id.vp_face)
    ViewPager vp_face;

    @Bind(R.id.ll_facechoose)
    RelativeLayout ll_facechoose;

    @Bind(R.id.topBar)
    TopBar topBar;


    /**
     * Created once in initViews and afterwards only cleared, appended to and sorted in place, with
     * each change followed by notifyDataSetChanged.
     */
    private List<InstanceMessage> instanceMessageList;

    private InstanceMessageListAdapter adapter;

    /**
     * Holds only the latest history request; send requests are never stored here, so onDestroy and
     * onLoadingViewDismiss act on the last list fetch alone.
     */
    HttpCall messageHttpCall;

    /**
     * Set when a session timeout hits initData2 or a send; onLoginSuccess then runs a full
     * onRefresh instead of repeating initData.
     */
    private boolean reloadAfterLogin = false;

    /**
     * Index into faceAdapters, equal to the ViewPager position minus one because page 0 is a blank
     * padding view.
     */
    private int current = 0;// 当前是第几个表情页的标记


    private List<List<ChatEmoji>> emojis;
    private List<FaceAdapter> faceAdapters;// 表情适配器


    private ArrayList<ImageView> pointViews;// 小圆点
    private ArrayList<View> pageViews;// 每一个表情页

    /**
     * Paging offset sent by initData: 0 after onRefresh, the list size before onLoadMore, and
     * raised by one in initData2.
     */
    private int start = 0;

    String id = "";
    String name = "";
    String protrait = "";

    /**
     * Set in onCreate and cleared in onDestroy while it still points at the instance being destroyed.
     */
    public static InstanceMessageListActivity instance;

    /**
     * ButterKnife.bind must follow setContentView so the bound ids exist, and initViews runs last
     * because it uses those fields and the Intent extras read here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        protrait = intent.getStringExtra("protrait");


        topBar.setTitle(name);
        instance = this;
        initViews();
    }

    /**
     * Parses the push payload's data object, then its nested content object, into an
     * InstanceMessage; only a message whose conversationID equals this screen's id triggers
     * initData2, and others are ignored.
     */
    public void onNewMessage(MiPushMessage message) {
        JsonElement jsonObject = GsonUtil.getDataObject(message.getContent());
        Type type = new TypeToken<InstanceMessage>() {
        }.getType();
        InstanceMessage instanceMessage = new Gson().fromJson(jsonObject.getAsJsonObject().get("content")
                .getAsJsonObject(), type);
        if (id.equals(instanceMessage.conversationID)) {
            initData2(true);
        }
    }

    /**
     * Asks for up to 30 messages from offset start in this conversation. On an OK status the page
     * is appended and the whole list re-sorted, so order comes from sendDate, not from arrival.
     * When toEnd is true the list scrolls to the bottom. stopRefresh runs on success, non-OK
     * status and failure alike, so the swipe indicator clears whatever the status.
     */
    private void initData(final boolean toEnd) {
        String sessionId = PersistenceUtil.getSession(this);
        Map<String, String> map = new HashMap<>();
        map.put("start", String.valueOf(start));
        map.put("count", "30");
        map.put("conversationID", id);
        messageHttpCall = new HttpCall(sessionId, "User.GetInstanceMessageList", map, "Get");
        messageHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (status.toUpperCase().equals("OK")) {
                    JsonElement jsonObject = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<InstanceMessage>>() {
                    }.getType();
                    List<InstanceMessage> list = new Gson().fromJson(jsonObject, type);
                    if (list != null) {
                        instanceMessageList.addAll(instanceMessageList.size(), list);
                        // Ascending by sendDate parsed as a long, oldest first: lhs "1500" against
                        // rhs "1200" returns 1, placing lhs after rhs; Collections.sort is stable,
                        // so equal timestamps keep their append order.
                        Collections.sort(instanceMessageList, new Comparator<InstanceMessage>() {
                            @Override
                            public int compare(InstanceMessage lhs, InstanceMessage rhs) {
                                long l = Long.parseLong(lhs.sendDate);
                                long r = Long.parseLong(rhs.sendDate);
                                if (l > r) {
                                    return 1;
                                } else if (l < r) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        adapter.notifyDataSetChanged();
                        if (toEnd && messageList != null) {
                            // Targets position size(), one past the last index (31 for 31 items),
                            // to bring the newest message at the bottom into view.
                            messageList.smoothScrollToPosition(instanceMessageList.size());
                        }
                    }
                }
                stopRefresh();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                stopRefresh();
                Toast.makeText(InstanceMessageListActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
            }

            // Unlike initData2, this leaves reloadAfterLogin false, so onLoginSuccess retries
            // initData(true) with the same start rather than clearing the list.
            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    /**
     * Raises start by one, then requests a single item at offset 0 (count 1), appends it and
     * re-sorts the list. It is used after a successful send and for a matching push, and its
     * success and failure handling mirror initData.
     */
    private void initData2(final boolean toEnd) {
        start = start + 1;
        String sessionId = PersistenceUtil.getSession(this);
        Map<String, String> map = new HashMap<>();
        map.put("start", "0");
        map.put("count", "1");
        map.put("conversationID", id);
        messageHttpCall = new HttpCall(sessionId, "User.GetInstanceMessageList", map, "Get");
        messageHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (status.toUpperCase().equals("OK")) {
                    JsonElement jsonObject = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<InstanceMessage>>() {
                    }.getType();
                    List<InstanceMessage> list = new Gson().fromJson(jsonObject, type);
                    if (list != null) {
                        instanceMessageList.addAll(instanceMessageList.size(), list);
                        Collections.sort(instanceMessageList, new Comparator<InstanceMessage>() {
                            @Override
                            public int compare(InstanceMessage lhs, InstanceMessage rhs) {
                                long l = Long.parseLong(lhs.sendDate);
                                long r = Long.parseLong(rhs.sendDate);
                                if (l > r) {
                                    return 1;
                                } else if (l < r) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        adapter.notifyDataSetChanged();
                        if (toEnd && messageList != null) {
                            messageList.smoothScrollToPosition(instanceMessageList.size());
                        }
                    }
                }
                stopRefresh();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                stopRefresh();
                Toast.makeText(InstanceMessageListActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {
                // Flags a full reload, since onLoginSuccess never repeats this single-item fetch
                // itself.
                reloadAfterLogin = true;
                restoreSession();
            }
        });
    }

    /**
     * Builds the adapter around the empty message list and wires refresh, sending and the emoji
     * panel; no request is made directly here.
     */
    private void initViews() {
        instanceMessageList = new ArrayList<>();
        adapter = new InstanceMessageListAdapter(this);
        adapter.setData(instanceMessageList, protrait);
        // A tap opens MessageDetailActivity, passing the tapped message's ID under the
        // conversation_id extra.
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View parent, int position, int type) {
                Intent intent = new Intent(InstanceMessageListActivity.this, MessageDetailActivity.class);
                intent.putExtra("conversation_id", instanceMessageList.get(position).ID);
                startActivity(intent);
            }
        });
        messageList.setAdapter(adapter);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Starts the layout in its refreshing state; stopRefresh clears it once a request
        // completes.
        swipeToLoadLayout.setRefreshing(true);

        // Acts only on IME_ACTION_SEND but returns true for every action id, so no editor action
        // falls through to the field's default handling.
        input_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        String content = input_text.getText().toString();
                        // Empty input is ignored; otherwise the field is cleared at once, before
                        // the request result is known, and the text goes out as a text message.
                        if (content.length() > 0) {
                            input_text.setText("");

                            String sessionId = PersistenceUtil.getSession(getApplicationContext());
                            Map<String, String> map = new HashMap<>();
                            map.put("conversationID", id);
                            map.put("messageType", "text");
                            map.put("messageContent", content);
                            new HttpCall(sessionId, "User.SendMessage", map, "Get").setOnHttpCallListener(new
                                    HttpCallListener<String>() {
                                @Override
                                public void onSuccess(Call<String> call, Response<String> response) {
                                    String status = GsonUtil.getStatus(response.body());
                                    if (status.toUpperCase().equals("OK")) {
                                        // A successful send pulls the newest message with
                                        // initData2 instead of inserting the typed text locally,
                                        // so what is shown comes from the server.
                                        initData2(true);
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    Toast.makeText(InstanceMessageListActivity.this, R.string.get_fail, Toast
                                            .LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSessionTimeOut() {
                                    reloadAfterLogin = true;
                                    restoreSession();
                                }
                            });
                        }
                        break;
                }
                return true;
            }
        });

        // Toggles the emoji panel: only INVISIBLE becomes VISIBLE, and any other state, including
        // GONE, becomes INVISIBLE.
        emotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_facechoose.getVisibility() == View.INVISIBLE) {
                    ll_facechoose.setVisibility(View.VISIBLE);
                } else {
                    ll_facechoose.setVisibility(View.INVISIBLE);
                }
            }
        });


        // Order matters: Init_Point sizes its dots from the pageViews built by Init_viewPager, and
        // Init_Data hands that same list to the pager.
        Init_viewPager();
        Init_Point();
        Init_Data();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        if (messageHttpCall != null) {
            messageHttpCall.loadingViewBackCancel();
        }
    }

    @Override
    public void onLoginSuccess() {
        if (reloadAfterLogin) {
            reloadAfterLogin = false;
            onRefresh();
        } else {
            initData(true);
        }
    }

    @Override
    public void onLoginFail() {
        stopRefresh();
    }

    @Override
    protected void onDestroy() {
        if (messageHttpCall != null) {
            messageHttpCall.cancel();
        }
        if (instance == this) {
            instance = null;
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        instanceMessageList.clear();
        adapter.notifyDataSetChanged();
        start = 0;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        start = instanceMessageList.size();
        initData(false);
    }

    /**
     * Both flags are checked because the same callbacks end a pull-to-refresh and a load-more; the
     * null test covers calls arriving after unbind.
     */
    public void stopRefresh() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    /**
     * 初始化viewPager
     */
    private void Init_viewPager() {
        pageViews = new ArrayList<>();
        // 左侧添加空页
        View nullView1 = new View(this);
        // 设置透明背景
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView1);

        // 中间添加表情页
        FaceConversionUtil faceConversionUtil = FaceConversionUtil.getInstace();
        ArrayList<String> staticFacesList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            staticFacesList.add("emoji_0" + i);
        }
        for (int i = 10; i < 167; i++) {
            staticFacesList.add("emoji_" + i);
        }
        staticFacesList.add("emoji_200");
        faceConversionUtil.ParseData(staticFacesList, this);
        emojis = faceConversionUtil.emojiLists;
        faceAdapters = new ArrayList<>();
        for (int i = 0; i < emojis.size(); i++) {
            GridView view = new GridView(this);
            FaceAdapter adapter = new FaceAdapter(this, emojis.get(i));
            view.setAdapter(adapter);
            faceAdapters.add(adapter);
            view.setOnItemClickListener(this);// 设置监听
            view.setNumColumns(7);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);// 设置拉伸模式
            view.setCacheColorHint(0);
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置选中项的颜色
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }
        // 右侧添加空页面
        View nullView2 = new View(this);
        // 设置透明背景
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);

    }

    /**
     * Adds one 8x8 px dot with 10 px side margins per page, blank pages included, so dot indexes
     * line up with pager positions. The dots for the two blank pages are GONE, and dot 1, the
     * first emoji page, starts selected with d2.
     */
    private void Init_Point() {
        pointViews = new ArrayList<>();
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.d1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.width = 8;
            layoutParams.height = 8;
            layout_point.addView(imageView, layoutParams);
            if (i == 0 || i == pageViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.d2);
            }
            pointViews.add(imageView);
        }

    }

    /**
     * Opens on position 1, the first emoji page, hence current 0. When a swipe reaches a blank end
     * page, the listener moves the pager one step back. That setCurrentItem raises onPageSelected
     * again, which sets current and the dots for the emoji page. For example, with 3 emoji pages
     * (positions 0 to 4), reaching 4 jumps to 3 and current becomes 2.
     */
    private void Init_Data() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
        vp_face.setAdapter(viewPagerAdapter);
        vp_face.setCurrentItem(1);
        current = 0;
        vp_face.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Briefly -1, or one past the last adapter, while an end page is selected, until
                // the redirect below fires.
                current = position - 1;
                // 描绘分页点
                draw_Point(position);
                // 如果是第一屏或者是最后一屏禁止滑动，其实这里实现的是如果滑动的是第一屏则跳转至第二屏，如果是
                // 最后一屏则跳转到倒数第二屏.
                if (position == pointViews.size() - 1 || position == 0) {
                    if (position == 0) {
                        vp_face.setCurrentItem(position + 1);// 第二屏 会再次实现该回调方法实现跳转.
                        pointViews.get(1).setBackgroundResource(R.drawable.d2);
                    } else {
                        vp_face.setCurrentItem(position - 1);// 倒数第二屏
                        pointViews.get(position - 1).setBackgroundResource(R.drawable.d2);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 绘制分页点
     *
     * @param position 当前页
     */
    public void draw_Point(int position) {
        // Starts at 1 because dot 0 is hidden; every other dot is reset to d1 and only the one at
        // position gets d2, so the hidden last dot is repainted too.
        for (int i = 1; i < pointViews.size(); i++) {
            if (position == i) {
                pointViews.get(i).setBackgroundResource(R.drawable.d2);
            } else {
                pointViews.get(i).setBackgroundResource(R.drawable.d1);
            }
        }
    }

    /**
     * Looks up the tapped face in the adapter of the current page, since all grids share this
     * listener and report only the position within their own grid.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        ChatEmoji emoji = (ChatEmoji) faceAdapters.get(current).getItem(position);
        // The delete icon only closes the panel; it sends nothing unless it also carries a
        // character.
        if (emoji.getId() == R.drawable.face_del_icon) {
            ll_facechoose.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(emoji.getCharacter())) {
            ll_facechoose.setVisibility(View.INVISIBLE);
            String character = emoji.getCharacter();
            // A character with exactly one underscore is renumbered one higher: "a_05" splits into
            // "a" and "05", giving "em_6"; any other character is sent unchanged.
            String[] ss = character.split("_");
            if (ss.length == 2) {
                int emoid = Integer.parseInt(ss[1]);
                character = "em_" + (emoid + 1);
            }

            String sessionId = PersistenceUtil.getSession(getApplicationContext());
            Map<String, String> map = new HashMap<>();
            map.put("conversationID", id);
            map.put("messageType", "text");
            // Sent inside square brackets as a text message, such as "[em_6]", with the same reply
            // handling as the typed-text send.
            map.put("messageContent", "[" + character + "]");
            new HttpCall(sessionId, "User.SendMessage", map, "Get").setOnHttpCallListener(new
                    HttpCallListener<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    String status = GsonUtil.getStatus(response.body());
                    if (status.toUpperCase().equals("OK")) {
                        initData2(true);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(InstanceMessageListActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSessionTimeOut() {
                    reloadAfterLogin = true;
                    restoreSession();
                }
            });
        }
    }
}
