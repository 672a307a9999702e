/*
 * Lists the comments on one product, 30 per request, with pull-to-refresh and load-more.
 * startIntent carries the product id in the intent. onCreate reads it, binds the views, hands the
 * feedbacks list to the adapter and turns refreshing on, so the first fetch comes through
 * onRefresh. onRefresh and onLoadMore set the page number start and call getFeedback, whose
 * callback stops the indicator and appends any parsed comments. The single HttpCall field lets
 * onDestroy cancel the pending request.
 */
package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Feedback;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.mall.FeedbackAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackActivity extends LoadingViewBaseActivity implements OnLoadMoreListener, OnRefreshListener {
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@Bind(R.id.swipe_target)
	RecyclerView swipe_target;
	
	private String productId;
	/**
	 * Page number sent to the server: onRefresh sets it to 0 and each load-more adds one.
	 */
	private int                start      = 1;
	private FeedbackAdapter    adapter;
	private List<Feedback>     feedbacks  = new ArrayList<>();
	private HttpCall           getFeedbackHttpCall;
	
	/**
	 * Entry point for other screens: the product id travels as the productId extra that onCreate
	 * reads.
	 */
	public static void startIntent( Context context, String productId ) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		intent.putExtra("productId", productId);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		productId = getIntent().getStringExtra("productId");
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);
		StatusBarUtils.tintStatusBar(this);
		initActionBar(toolbar);
		adapter = new FeedbackAdapter(this);
		adapter.setData(feedbacks);
		swipe_target.setLayoutManager(new LinearLayoutManager(this));
		// Each row gets a bottom gap of dp_8 pixels, so rows are separated without changing the
		// item layout.
		final int itemMargin = getResources().getDimensionPixelSize(R.dimen.dp_8);
		swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state ) {
				super.getItemOffsets(outRect, view, parent, state);
				outRect.bottom = itemMargin;
			}
		});
		swipe_target.setAdapter(adapter);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setRefreshing(true);
	}
	
	private void getFeedback() {
		Map<String, String> params = new HashMap<>();
		params.put("page", String.valueOf(start));
		params.put("rows", "30");
		// The product id goes into the request path, while paging goes in the page and rows
		// parameters.
		getFeedbackHttpCall =
				new HttpCall(PersistenceUtil.getSession(this), "ProductComment/GetComments/" + productId,
							 params, "Get");
		getFeedbackHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onSuccess( Call<String> call, Response<String> response ) {
				// The indicator is stopped before the status check, so it ends even when the
				// server rejects the request.
				Utils.stopRefresh(swipeToLoadLayout);
				String status = GsonUtil.getStatus(response.body());
				if ( Utils.checkStatus(status) ) {
					JsonElement accounts = GsonUtil.getDataObject(response.body());
					Type listType = new TypeToken<List<Feedback>>() {
					}.getType();
					List<Feedback> accountList = new Gson().fromJson(accounts, listType);
					// New comments are appended and announced as a range at the old end: 30 shown
					// plus 12 received inserts positions 30 to 41.
					if ( accountList != null && accountList.size() > 0 ) {
						int oldCount = feedbacks.size();
						feedbacks.addAll(accountList);
						adapter.notifyItemRangeInserted(oldCount, accountList.size());
					}
				}
			}
			
			@Override
			public void onFailure( Call<String> call, Throwable t ) {
				Utils.stopRefresh(swipeToLoadLayout);
			}
			
			@Override
			public void onSessionTimeOut() {
				// The spinner is stopped first so that it does not stay up while restoreSession
				// runs.
				Utils.stopRefresh(swipeToLoadLayout);
				restoreSession();
			}
		});
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		if ( item.getItemId() == android.R.id.home ) onBackPressed();
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onLoginFail() {
		
	}
	
	@Override
	public void onLoginSuccess() {
	
	}
	
	@Override
	protected void onDestroy() {
		// The pending request is cancelled so its callback does not reach the views that unbind
		// clears.
		super.onDestroy();
		if ( getFeedbackHttpCall != null ) getFeedbackHttpCall.cancel();
		ButterKnife.unbind(this);
	}
	
	@Override
	public void onLoadMore() {
		// The page is raised before the request and stays raised whatever the answer.
		start++;
		getFeedback();
	}
	
	@Override
	public void onRefresh() {
		// A refresh restarts at page 0 and empties the list before requesting.
		start = 0;
		feedbacks.clear();
		adapter.notifyDataSetChanged();
		getFeedback();
	}
	
	@Override
	public void onLoadingViewDismiss( DialogInterface dialog ) {
		
	}
}
