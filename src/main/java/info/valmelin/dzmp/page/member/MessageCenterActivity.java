/*
 * Shows a paged, pull-to-refresh list of the member's messages from the server's
 * "User.GetMessageList" call. onCreate binds the views and calls initViews, which sets up the
 * adapter and puts the layout into its refreshing state. The refresh and load-more callbacks set
 * the start offset and call initData, which builds an HttpCall and registers its listener. Each
 * successful page is appended to the messages list that the adapter also reads, the list is
 * re-sorted newest first, and the read time is saved. stopRefresh ends either spinner after
 * success, failure or a failed login.
 */
package info.valmelin.dzmp.page.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.member.MessageFragment;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.Message;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.MessageListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MessageCenterActivity extends LoadingViewBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.swipe_target)RecyclerView messageList;
    @Bind(R.id.swipeToLoadLayout)SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Holds the "theme" extra, or -1 when absent; it is forwarded to the detail page only when one
     * was set.
     */
    private int theme;
    /**
     * Sent as "start": 0 on refresh, and the current list size on load more, for example 30 after
     * one full page.
     */
    private int start = 0;
    /**
     * The adapter is given this same list in initViews, so it is cleared and appended to in place.
     */
    private List<Message> messages;
    private MessageListAdapter adapter;
    /**
     * The most recent call, kept so that dismissing the loading dialog and onDestroy can cancel
     * it; it stays null until initData first runs.
     */
    private HttpCall messageHttpCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        theme = getIntent().getIntExtra("theme", -1);
        setContentView(R.layout.member_page_message_center);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);

        // Only on first creation; after recreation the fragment manager restores the "message"
        // fragment from saved state, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(new MessageFragment(), "message").addToBackStack(null).commit();
        }
        // Must come after ButterKnife.bind, because initViews uses messageList and
        // swipeToLoadLayout.
        initViews();
    }

    /**
     * Requests a page of up to 30 messages starting at the start offset, sending the stored
     * session.
     */
    private void initData(){

        String session = PersistenceUtil.getSession(this);
        Map<String, String> map = new HashMap<>();
        map.put("start", String.valueOf(start));
        map.put("count", "30");

        messageHttpCall = new HttpCall(session, "User.GetMessageList", map, "Get");
        messageHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                // The status is compared case-insensitively; any other status only stops the
                // spinner, with no toast.
                if (status.toUpperCase().equals("OK")) {

                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    Type listType = new TypeToken<List<Message>>() {}.getType();
                    // This local list shadows the field; MessageCenterActivity.this.messages is
                    // the list the adapter shows.
                    List<Message> messages = new Gson().fromJson(dataObject, listType);

                    if (messages != null) {
                        // Appends the page and then sorts the whole list, so older and newer pages
                        // interleave by time. The comparator orders by descending send time: with
                        // times 1000 and 2000 it returns 1, so 2000 comes first. Equal times keep
                        // their order because Collections.sort is stable.
                        MessageCenterActivity.this.messages.addAll(MessageCenterActivity.this.messages.size(), messages);
                        Collections.sort(MessageCenterActivity.this.messages, new Comparator<Message>() {
                            @Override
                            public int compare(Message lhs, Message rhs) {
                                long t1 = Utils.parseTime(lhs.getSendTime());
                                long t2 = Utils.parseTime(rhs.getSendTime());
                                if (t1 > t2) {
                                    return -1;
                                } else if (t1 < t2) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        adapter.notifyDataSetChanged();

                        // Stores the current time as MESSAGE_READ_TIME in the "APP" preferences
                        // after every OK, non-null page; commit writes it synchronously.
                        SharedPreferences sp = getSharedPreferences("APP", MODE_PRIVATE);
                        Date now = new Date();
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putLong("MESSAGE_READ_TIME", now.getTime());
                        editor.commit();
                    }
                }
                // Runs for every response, including a non-OK status or null data, so the spinner
                // never stays on after a reply.
                stopRefresh();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                stopRefresh();
                Toast.makeText(MessageCenterActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {
                // The spinner is not stopped here; onLoginSuccess below reruns initData and
                // onLoginFail stops it.
                restoreSession();
            }
        });
    }

    private void initViews(){

        messages = new ArrayList<>();
        adapter = new MessageListAdapter(this);
        adapter.setData(messages);
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {

            @Override
            public void onItemClickListener(View view, int position, int longClick) {
                Intent intent = new Intent(MessageCenterActivity.this, MessageDetailActivity.class);
                // The Message is passed as a Parcelable, which the detail page reads back with
                // getParcelableExtra.
                intent.putExtra(MessageDetailActivity.MESSAGE, (Parcelable) messages.get(position));
                // Sends theme only when one was given, matching the -1 default on both pages.
                if (theme != -1) {
                    intent.putExtra("theme", theme);
                }
                startActivity(intent);
            }
        });

        messageList.setAdapter(adapter);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).marginResId(R.dimen.BlockLeftMargin, R.dimen.zero).build());

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Opens in the refreshing state; stopRefresh clears it once the first response or failure
        // arrives.
        swipeToLoadLayout.setRefreshing(true);

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        if (messageHttpCall != null) {
            messageHttpCall.loadingViewBackCancel();
        }
    }

    @Override
    public void onLoginSuccess() {
        initData();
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
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Clears and redraws before reloading from offset 0, so a refresh replaces the list
        // instead of appending duplicates.
        messages.clear();
        adapter.notifyDataSetChanged();
        start = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The next page starts right after the loaded items; with 30 shown, start becomes 30.
        start = messages.size();
        initData();
    }

    public void stopRefresh(){
        // The null checks cover calls that arrive after unbind has nulled the field. Each state is
        // cleared separately, because either a refresh or a load-more may be active.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
