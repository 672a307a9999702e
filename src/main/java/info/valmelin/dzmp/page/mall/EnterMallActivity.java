/*
 * Shows one mall's products in a two-column grid with pull-to-refresh and load-more, and opens a
 * product's detail or the mall search from it. onCreate reads the mall id and name from the
 * intent, hands the products list to the adapter and switches the layout into refreshing. No fetch
 * starts directly there, so the first page comes through onRefresh. onRefresh and onLoadMore
 * adjust start and both call getMallProduct, whose callback appends the parsed page to products
 * and stops the indicator. Both HttpCall fields are kept so onDestroy and the loading-view
 * dismissal can cancel them.
 */
package info.valmelin.dzmp.page.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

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
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.mall.MyProductAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class EnterMallActivity extends LoadingViewBaseActivity implements OnRefreshListener, OnLoadMoreListener {
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.swipe_target)
	RecyclerView swipe_target;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	
	private String         ID;
	private String         name;
	private String         portrait;
	private HttpCall       getMall;
	private HttpCall       getProductCall;
	private MyProductAdapter adapter;
	/**
	 * Value sent as the start parameter: onRefresh resets it to 0, each load-more raises it by
	 * one, and a failed request lowers it again.
	 */
	private int                start    = 0;
	private List<MyProduct>    products = new ArrayList<>();
	
	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		// The id extra is the mall's uid for product searches and is passed on to the search
		// screen.
		ID = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		portrait = getIntent().getStringExtra("portrait");
		setContentView(R.layout.activity_enter_mall);
		ButterKnife.bind(this);
		StatusBarUtils.tintStatusBar(this);
		initActionBar();
		title.setText(name);
		adapter = new MyProductAdapter(this);
		adapter.setData(products);
		// A tapped item is looked up in products and its ID is sent to ProductDetail, which opens
		// the detail screen once the server answers.
		adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
			@Override
			public void onItemClickListener( View view, int id, int position ) {
				ProductDetail(products.get(id).getID());
			}
		});
		swipe_target.setLayoutManager(new GridLayoutManager(this, 2));
		swipe_target.setAdapter(adapter);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		// Both listeners are set before refreshing is switched on, because the first load depends
		// on the refresh callback.
		swipeToLoadLayout.setRefreshing(true);
	}
	
	/**
	 * Requests one product's detail without a session. On an accepted status it parses the data
	 * object into MyProduct and passes it to ProductDetailActivity as the product extra. Failure
	 * and session timeout leave the screen unchanged.
	 */
	private void ProductDetail( String ID ) {
		Map<String, String> params = new HashMap<>();
		params.put("ID", ID);
		getProductCall = new HttpCall("Product.GetDetail", params, "Get");
		getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onSuccess( Call<String> call, Response<String> response ) {
				String status = GsonUtil.getStatus(response.body());
				if ( Utils.checkStatus(status) ) {
					JsonElement element = GsonUtil.getDataObject(response.body());
					MyProduct product = new Gson().fromJson(element, MyProduct.class);
					Intent intent = new Intent(EnterMallActivity.this, ProductDetailActivity.class);
					intent.putExtra("product", product);
					startActivity(intent);
				}
			}
			
			@Override
			public void onFailure( Call<String> call, Throwable t ) {
				
			}
			
			@Override
			public void onSessionTimeOut() {
				
			}
		});
	}
	
	/**
	 * Fetches up to 30 unsold products of this mall from Product.Search with the stored session,
	 * beginning at start.
	 */
	private void getMallProduct() {
		Map<String, String> params = new HashMap<>();
		params.put("uid", ID);
		params.put("start", String.valueOf(start));
		params.put("count", String.valueOf(30));
		params.put("isSoldOut", "false");
		getMall = new HttpCall(PersistenceUtil.getSession(this), "Product.Search", params,
							   "Get");
		getMall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onSuccess( Call<String> call, Response<String> response ) {
				String status = GsonUtil.getStatus(response.body());
				if ( Utils.checkStatus(status) ) {
					JsonElement ml = GsonUtil.getDataObject(response.body());
					Type listType = new TypeToken<List<MyProduct>>() {
					}.getType();
					List<MyProduct> mproducts = new Gson().fromJson(ml, listType);
					// A missing or empty list adds nothing. Otherwise the new rows are announced
					// as a range at the old end: 30 existing plus 30 new inserts positions 30 to
					// 59.
					if ( mproducts != null && mproducts.size() > 0 ) {
						int oldCount = products.size();
						int newCount = mproducts.size();
						products.addAll(mproducts);
						adapter.notifyItemRangeInserted(oldCount, newCount);
					}
				}
				// The indicator stops on any answer, including a rejected status, so both the
				// refresh and the load-more gesture end.
				Utils.stopRefresh(swipeToLoadLayout);
			}
			
			@Override
			public void onFailure( Call<String> call, Throwable t ) {
				Utils.stopRefresh(swipeToLoadLayout);
				// Undoing the increment makes the next load-more ask for the same start again: a
				// failed request at 2 leaves start at 1, so the next attempt is 2 once more. At 0
				// it stays 0.
				if (start > 0)
					start--;
			}
			
			@Override
			public void onSessionTimeOut() {
				// A session timeout is handed to restoreSession.
				restoreSession();
			}
		});
	}
	
	@Override
	public void onLoginFail() {
		
	}
	
	@Override
	public void onLoginSuccess() {
		
	}
	
	private void initActionBar() {
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		if ( ab != null ) {
			// The toolbar's own title is blanked because the title TextView shows the mall name.
			ab.setTitle("");
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		if ( item.getItemId() == android.R.id.home ) onBackPressed();
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater().inflate(R.menu.mall_search_menu, menu);
		// The search item uses a custom action view, so its click is handled on that view rather
		// than through onOptionsItemSelected. The search screen receives the same mall id.
		View searchMenu = menu.findItem(R.id.menu_search).getActionView();
		searchMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				Intent intent = new Intent(EnterMallActivity.this, MallSearchActivity.class);
				intent.putExtra("id", ID);
				startActivity(intent);
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	protected void onDestroy() {
		// Pending calls are cancelled before unbinding because their callbacks use
		// swipeToLoadLayout and the adapter.
		if ( getMall != null ) getMall.cancel();
		if ( getProductCall != null ) getProductCall.cancel();
		ButterKnife.unbind(this);
		super.onDestroy();
	}
	
	@Override
	public void onLoadingViewDismiss( DialogInterface dialog ) {
		// Dismissing the loading view affects only the product search call.
		if ( getMall != null ) getMall.loadingViewBackCancel();
	}
	
	@Override
	public void onRefresh() {
		// A refresh starts over: start goes back to 0, and the list is emptied and redrawn before
		// the first page is requested.
		start = 0;
		products.clear();
		adapter.notifyDataSetChanged();
		getMallProduct();
	}
	
	@Override
	public void onLoadMore() {
		// start is raised before the request. getMallProduct's failure callback lowers it again.
		start++;
		getMallProduct();
	}
}
