/*
 * Shows one tab of the seller's orders, filtered by the MyOrderStatus passed to newInstance, in a
 * pull-to-refresh, load-more list. Refresh and load-more both go through getOrders, and the page
 * counter start is shared by them. Adapter row clicks open detail screens or begin shipping.
 * Shipping is a three-step chain: onFaHuoClick records choosePosition, onChooseExpress picks the
 * express flow, and confirmFaHuo posts the shipment for that row. The public fahuoSuccess,
 * onDeleteOrder and after-sales methods patch or reload this tab's list when an order changes
 * elsewhere.
 */
package info.valmelin.dzmp.fragment.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MySellProductModel;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.status.MyOrderStatus;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.mall.AfterSalesDetailActivity;
import info.valmelin.dzmp.page.mall.CategoryDetailActivity;
import info.valmelin.dzmp.page.mall.InputExpressActivity;
import info.valmelin.dzmp.page.mall.MySellProductsActivity;
import info.valmelin.dzmp.page.mall.OrderDetail2Activity;
import info.valmelin.dzmp.page.member.ExpressInfo2Activity;
import info.valmelin.dzmp.view.ConfirmDialog;
import info.valmelin.dzmp.view.adapter.mall.MySellProductsAdapter;
import info.valmelin.dzmp.view.widget.DialogChooseExpress;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MySellProductsFragment extends LoadingViewBaseFragment implements OnLoadMoreListener,OnRefreshListener,DialogChooseExpress.OnConfirmExpress {

	private static final int RequestOrderDetail=11;
	private static final int RequestCheckAfterSales=12;

	/**
	 * Requires this factory: onAttach reads the status back from these arguments, and without them
	 * getArguments would be null.
	 */
	public static MySellProductsFragment newInstance(MyOrderStatus s){
		MySellProductsFragment f=new MySellProductsFragment();
		Bundle args = new Bundle();
		args.putSerializable("orderStatuse", s);
		f.setArguments(args);

		return f;
	}
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@Bind(R.id.swipe_target)
	RecyclerView swipe_target;

	private MySellProductsAdapter adapter;
	/**
	 * The 1-based page index sent as pageIndex. It is reset to 1 by onRefresh, raised by
	 * onLoadMore, and rolled back on failure.
	 */
	private int start=1;
	private String orderBy="desc";
	/**
	 * The only list the adapter reads. Every insert, update and removal below must go through it
	 * and be followed by the matching notify call.
	 */
	private List<MySellProductModel> mySellProductModels=new ArrayList<>();
	private HttpCall getOrdersHttpCall;
	private MyOrderStatus orderStatuse;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		orderStatuse=(MyOrderStatus)getArguments().getSerializable("orderStatuse");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_my_sell_products,container,false);
		ButterKnife.bind(this,v);

		adapter = new MySellProductsAdapter(getContext());
		adapter.setData(mySellProductModels);
		adapter.setOnOrderItemClick(new MySellProductsAdapter.OnOrderItemClick() {
			@Override
			public void onItemClick(int position) {
				OrderDetail2Activity.startIntentSell(MySellProductsFragment.this,
						mySellProductModels.get(position).getID(),"sell");
			}

			@Override
			public void onFaHuoClick(int position) {
				// confirmFaHuo later reads choosePosition, so it must be set before the dialog
				// calls back onChooseExpress.
				choosePosition=position;
				DialogChooseExpress dialog=DialogChooseExpress.newInstance();
				dialog.show(getChildFragmentManager(),null);
			}

			@Override
			public void onLookWuliuClick(int position) {
				// Passes the first product's picture, or an empty string when the order has no
				// product list, along with the order id and ship type.
				ExpressInfo2Activity.startIntentForResult(getContext(),
						mySellProductModels.get(position).getProducts()!=null?
								mySellProductModels.get(position).getProducts().get(0).getPicture():"",
						mySellProductModels.get(position).getID(),mySellProductModels.get(position).getShipType());
			}

			@Override
			public void onDeleteClick(int position) {
				onDeleteOrder(mySellProductModels.get(position).getID());
			}

			@Override
			public void onCheckAfterSales(int position) {
				AfterSalesDetailActivity.startIntentForResultSell(MySellProductsFragment.this ,mySellProductModels.get(position).getAfterSaleID(),RequestCheckAfterSales);
			}

			@Override
			public void onShopClick(int position) {
				UserDetailInfo userDetailInfo=PersistenceUtil.getUserDetailInfo(getContext());
				CategoryDetailActivity.startIntentSeller(getContext(), userDetailInfo.getName(), userDetailInfo.getID(), true);

			}
		});
		swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
		// Every row gets a bottom gap of dp_16 pixels, computed once here rather than in every
		// offset pass.
		final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_16);
		swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				outRect.bottom=dimensionPixelSize;
			}
		});
		swipe_target.setAdapter(adapter);

		swipeToLoadLayout.setOnLoadMoreListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);

		// The layout reports this refresh through onRefresh, which loads the first page. Nothing
		// else triggers the initial load.
		swipeToLoadLayout.setRefreshing(true);

		return v;
	}

	/**
	 * Builds a GET to Order/GetOrders for page start with 30 rows, in orderBy order. The status
	 * filter is left out for the All tab. Results are appended to the list, never replacing it.
	 */
	private void getOrders() {
		Map<String,String> m=new HashMap<>();
		if(orderStatuse!= MyOrderStatus.All)
			m.put("status", MyOrderStatus.getLabel(orderStatuse));

		m.put("pageIndex", String.valueOf(start));
		m.put("pageSize",String.valueOf(30));
		m.put("orderBy",orderBy);

		getOrdersHttpCall=new HttpCall(PersistenceUtil.getSession(getContext())
				,"Order/GetOrders",m,"Get");
		getOrdersHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				if(Utils.checkStatus(GsonUtil.getStatus(response.body()))){
					Log.i("view","testtestMyOrderModel="+response.body());
					JsonElement data=GsonUtil.getDataObject(response.body());
					Type type=new TypeToken<List<MySellProductModel>>(){}.getType();
					List<MySellProductModel> myOrderModels=new Gson().fromJson(data,type);
					if(myOrderModels!=null&&myOrderModels.size()>0){
						// Appends after the old end. With 30 rows already shown and 30 returned,
						// this notifies an insert of 30 items at position 30.
						int s=mySellProductModels.size();
						mySellProductModels.addAll(myOrderModels);
						adapter.notifyItemRangeInserted(s,myOrderModels.size());
					}
				}
				// Called whether or not the status check passed, so the spinner always stops once
				// a response arrives.
				Utils.stopRefresh(swipeToLoadLayout);
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Utils.stopRefresh(swipeToLoadLayout);
				// Undoes onLoadMore's increment. A failed load of page 2 puts start back to 1, so
				// the next load-more asks for page 2 again, while page 1 is never lowered.
				if (start > 1)
					start--;
			}

			@Override
			public void onSessionTimeOut() {
				Utils.stopRefresh(swipeToLoadLayout);
				restoreSession();
			}
		});
	}

	@Override
    public void onDestroyView() {
		super.onDestroyView();
		// Both pending requests are cancelled before ButterKnife clears the bound view fields.
		if (getOrdersHttpCall!=null)getOrdersHttpCall.cancel();
		if(sureOfReceiving!=null)sureOfReceiving.cancel();
		ButterKnife.unbind(this);
	}
	@Override
	public void onLoginSuccess() {

	}

	@Override
	public void onLoginFail() {

	}

	@Override
	public void onLoadingViewDismiss(DialogInterface dialog) {

	}

	@Override
	public void onLoadMore() {
		// Increments first, so getOrders asks for the next page.
		start++;
		getOrders();
	}

	@Override
	public void onRefresh() {
		start=1;
		// Clears the list and notifies before fetching page 1, so the old rows are gone before new
		// ones are appended.
		mySellProductModels.clear();
		adapter.notifyDataSetChanged();
		getOrders();
	}

	private static final int REQUEST_FAHUO_EXPRESS=103;
	private int choosePosition;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			// The extras come from InputExpressActivity, started in onChooseExpress. A null intent
			// means nothing was entered, and nothing is shipped.
			case REQUEST_FAHUO_EXPRESS:
				//点击发货按钮
				if(data!=null){
					String expressName= data.getStringExtra("expressName");
					String expressCode= data.getStringExtra("expressCode");
					String expressNum=data.getStringExtra("expressNum");
					confirmFaHuo(expressNum,expressName,expressCode);
				}
				break;
			case RequestCheckAfterSales:
				//售后里面确认要退货，同意
				if(resultCode==12){
					if(MySellProductsActivity.instance!=null)MySellProductsActivity.instance.agreeAfterSales();
				}else if(resultCode==13){
					if(MySellProductsActivity.instance!=null)MySellProductsActivity.instance.rejectAfterSales();
				}
				break;
		}
	}

	@Override
	public void onChooseExpress(final String name) {
		// Only the exact name 快递 leads to entering a tracking number. Any other method is
		// confirmed in a dialog and shipped with an empty number and code.
		if(name.equals("快递")){
			InputExpressActivity.fragmentStartIntentForResult(this,REQUEST_FAHUO_EXPRESS);
		}else{
			//其他
			//弹出“确定发货吗？”
			new ConfirmDialog(getContext(), "确定发货吗?", new ConfirmDialog.OnConfirmListener() {
				@Override
				public void onConfirm(DialogInterface dialog, int which) {
					//确定发货
					confirmFaHuo("",name,"");
				}
			});
		}
	}

	private HttpCall sureOfReceiving;
	/**
	 * Posts to User/SureOfShipping for the row at choosePosition. The loading view is shown here
	 * and dismissed in each of the three callbacks.
	 */
	private void confirmFaHuo(String expressNum,String expressName,String expressCode) {
		LoadingViewShow();

		Map<String,String> m=new HashMap<>();
		m.put("orderID",mySellProductModels.get(choosePosition).getID());
		m.put("shipNo",expressNum);
		m.put("shipType",expressName);
		m.put("shipCode",expressCode);
		sureOfReceiving=new HttpCall(PersistenceUtil.getSession(getContext()),"User/SureOfShipping",m,"Post");
		sureOfReceiving.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				LoadingViewDismiss();
				if(Utils.checkStatus(GsonUtil.getStatus(response.body()))){
					Toast.makeText(getContext(),"发货成功",Toast.LENGTH_SHORT).show();
					// Reads choosePosition again when the response arrives, so the id belongs to
					// whichever row that field names at that time.
					if(MySellProductsActivity.instance!=null)MySellProductsActivity.instance.fahuoSuccess(mySellProductModels.get(choosePosition).getID());
				}else{
					// On a failed status check, the status text from the body is shown as the
					// toast.
					Toast.makeText(getContext(), GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
				}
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
	 * 在别的界面有刷新操作的时候，要把这个界面的相关的item都刷新，或者删除。
	 */
	public void fahuoSuccess(String orderId){
		if(mySellProductModels!=null){
			for(int i=0;i<mySellProductModels.size();i++){
				// Only the first matching id is handled, since the loop breaks. In a
				// Wait_For_Delivery list of 3 where the match is at index 1, that row is removed
				// and index 1 is notified; the break stops the loop from reading the shifted
				// indices.
				if(orderId.equals(mySellProductModels.get(i).getID())){
					//如果当前的列表是“全部”，那状态就指向“待收货”
					// 如果当前的列表就是待发货，那么页面就删除
					if(orderStatuse== MyOrderStatus.All) {
						mySellProductModels.get(i).setStatus("待收货");
						adapter.notifyItemChanged(i);
					}
					if(orderStatuse== MyOrderStatus.Wait_For_Delivery) {
						mySellProductModels.remove(i);
						adapter.notifyItemRemoved(i);
					}
					break;
				}
			}
			// Checked even when no row matched, because a newly shipped order belongs in this tab
			// and it is reloaded.
			if(orderStatuse== MyOrderStatus.Wait_For_Receipt){
				//刷新页面
				swipeToLoadLayout.setRefreshing(true);
			}
		}
	}
	/**
	 * 在别的界面有删除操作的时候，要把这个界面的相关的item都刷新。
	 */
	public void onDeleteOrder(String orderId){
		if(mySellProductModels!=null){
			for(int i=0;i<mySellProductModels.size();i++){
				// The All tab keeps the row and marks it 已取消. Every other tab drops it, so a
				// deleted order leaves filtered views at once.
				if(orderId.equals(mySellProductModels.get(i).getID())){
					//如果当前的列表是“全部”，那状态就指向“已取消”
					// 如果当前的列表不是全部，那么页面就删除
					if(orderStatuse== MyOrderStatus.All) {
						mySellProductModels.get(i).setStatus("已取消");
						adapter.notifyItemChanged(i);
					}
					else{
						mySellProductModels.remove(i);
						adapter.notifyItemRemoved(i);
					}
					break;
				}
			}
		}
	}

	/**
	 * Reloads this tab from page 1 through the refresh callback instead of editing rows locally.
	 */
	public void agreeAfterSales(){
		//刷新全部和售后维权
		swipeToLoadLayout.setRefreshing(true);
	}
	/**
	 * Handled the same way as agreeAfterSales, by a full reload.
	 */
	public void rejectAfterSales(){
		//刷新全部和售后维权
		swipeToLoadLayout.setRefreshing(true);

	}
}
