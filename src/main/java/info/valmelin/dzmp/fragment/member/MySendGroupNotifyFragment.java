/*
 * Lists the group notices the user has sent, paging 30 at a time from
 * GroupNotice/GetMyGroupNotices into a RecyclerView under a SwipeToLoadLayout. Refresh resets
 * pageIndex and clears the shared groupNotifies list, load-more raises pageIndex and appends, and
 * a delete removes the matching row after a good status. Editing stores the row id in modifyId and
 * opens EditOrAddGroupNotifyActivity. When onActivityResult gets result code 10002,
 * getSingleGroupNotify fetches that one notice again and swaps it into its row. onDestroyView
 * cancels the three calls before unbinding the views.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
import android.content.Intent;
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
import info.valmelin.dzmp.model.GroupNotify;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.member.EditOrAddGroupNotifyActivity;
import info.valmelin.dzmp.page.member.GroupNotifyActivity;
import info.valmelin.dzmp.view.adapter.member.MySendGroupNotifyAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as both the refresh listener and the load-more listener of its own swipe layout
 * in initViews.
 */
public class MySendGroupNotifyFragment extends LoadingViewBaseFragment implements OnRefreshListener,OnLoadMoreListener {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;

    /**
     * Value of the start parameter. It is 0 on the first load and after a refresh, and one higher
     * after each load-more, for example 3 after three load-mores.
     */
    public int pageIndex=0;

    private MySendGroupNotifyAdapter adapter;
    /**
     * Backing list for the adapter. Fetch appends to it, delete removes from it and edit replaces
     * by index, each followed by the matching notify call.
     */
    private List<GroupNotify> groupNotifies=new ArrayList<>();

    private HttpCall getGroupNotifyHttpCall;  //获取集团动态数据
    private HttpCall delGroupNotifyHttpCall;  //删除集团动态数据
    private HttpCall getSingleGroupNotifyHttpCall;  //获取单条集团动态数据

    /**
     * Set to false by every fetch callback, whether success, failure or timeout.
     */
    private boolean isFirst=true;  //是否是第一次请求数据
    /**
     * Written on each edit click, then read both as the request id and as the match key when the
     * reloaded notice returns. A later edit click before that response changes which row is
     * replaced.
     */
    private String modifyId;  //修改的id


    public MySendGroupNotifyFragment() {
    }

    public static MySendGroupNotifyFragment newInstance() {
        MySendGroupNotifyFragment fragment = new MySendGroupNotifyFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my_send_group_notify,container,false);
        // Binding must precede initViews, which reads both bound fields. The first fetch runs last
        // so its callback finds the adapter attached.
        ButterKnife.bind(this,view);
        initViews();
        getGroupNotify();
        return view;
    }

    private void initViews(){

        adapter=new MySendGroupNotifyAdapter(getContext());
        adapter.setOnGroupNotifyClick(new GroupNotifyActivity.OnGroupNotifyClick() {
            @Override
            public void onDelGroupNotify(String id) {
                delGroupNotify(id);
            }

            @Override
            public void onEditGroupNotify(String id) {
                // The id is kept here because onActivityResult ignores the returned Intent and
                // relies on this field to know which notice to reload.
                modifyId=id;
                EditOrAddGroupNotifyActivity.startIntent(MySendGroupNotifyFragment.this,id);
            }

             @Override
            public void onGroupItemClick(String id) {
                // The row click is forwarded only while an unfinished GroupNotifyActivity hosts
                // this fragment.
                if(getActivity()!=null&&!getActivity().isFinishing()){
                    if(getActivity() instanceof GroupNotifyActivity){
                        GroupNotifyActivity groupNotifyActivity= (GroupNotifyActivity) getActivity();
                        groupNotifyActivity.onGroupItemClick(id);
                    }
                }
            }
        });
        // setIsReceived is not called here, unlike in the received list that shares this adapter
        // class.
        adapter.setData(groupNotifies);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe_target.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);


    }

    /**
     * Deletes through GroupNotice/Remove/ plus the id. After a good status the first row with that
     * id is removed and notified at its index: deleting the third row removes index 2. A bad
     * status is shown as a toast, and failure or timeout leaves the list as it was.
     */
    private void delGroupNotify(final String id){
        Map<String,String> params=new HashMap<>();
        delGroupNotifyHttpCall=new HttpCall(PersistenceUtil.getSession(getContext()), "GroupNotice/Remove/"+id,params,"Delete");
        delGroupNotifyHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if(Utils.checkStatus(GsonUtil.getStatus(response.body()))){
                    Toast.makeText(getContext(),"删除成功",Toast.LENGTH_SHORT).show();
                    for(int i=0;i<groupNotifies.size();i++){
                        if(groupNotifies.get(i).getId().equals(id)){
                            groupNotifies.remove(i);
                            adapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }else{
                    Toast.makeText(getContext(),GsonUtil.getStatus(response.body()),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    /**
     * Loads up to 30 sent notices from pageIndex and appends them. With 60 rows present and 30
     * parsed, the adapter is told of 30 inserts starting at index 60.
     */
    private void getGroupNotify(){
        Map<String,String> params=new HashMap<>();
        params.put("start",String.valueOf(pageIndex));
        params.put("count","30");
        getGroupNotifyHttpCall=new HttpCall(PersistenceUtil.getSession(getContext()), "GroupNotice/GetMyGroupNotices",params,"Get");
        getGroupNotifyHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view","testtestGetGroupNotices="+response.body());
                if(Utils.checkStatus(GsonUtil.getStatus(response.body()))){
                    //通知数据
                    JsonElement data=GsonUtil.getDataObject(response.body());
                    // Gson needs this TypeToken to keep the element type of the list when parsing.
                    Type groupNotifiesType=new TypeToken<List<GroupNotify>>(){}.getType();

                    List<GroupNotify> dataGroupNotifies=new Gson().fromJson(data,groupNotifiesType);
                    // A null or empty page adds nothing and sends no notify call.
                    if(dataGroupNotifies!=null&&dataGroupNotifies.size()>0){
                        int start=groupNotifies.size();
                        groupNotifies.addAll(dataGroupNotifies);
                        adapter.notifyItemRangeInserted(start,dataGroupNotifies.size());
                    }

                }

                // Runs after good and bad status alike, so any answer ends the first-load state
                // and closes the indicator.
                isFirst=false;
                Utils.stopRefresh(swipeToLoadLayout);
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                isFirst=false;
                Utils.stopRefresh(swipeToLoadLayout);
            }

            @Override
            public void onSessionTimeOut() {
                isFirst=false;
                Utils.stopRefresh(swipeToLoadLayout);
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All three pending calls are cancelled before the unbind clears the views their callbacks
        // use.
        if (getGroupNotifyHttpCall!= null) {
            getGroupNotifyHttpCall.cancel();
        }
        if(delGroupNotifyHttpCall!=null){
            delGroupNotifyHttpCall.cancel();
        }
        if(getSingleGroupNotifyHttpCall!=null){
            getSingleGroupNotifyHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Required by the base class and left empty here.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void onRefresh() {
        // A pull made before the first response arrives has its indicator closed at once. No
        // second request is sent.
        if(isFirst){
            swipeToLoadLayout.setRefreshing(false);
            return;
        }
        // Clearing and notifying before the request lets the reloaded first page be inserted from
        // index 0 again.
        pageIndex=0;
        groupNotifies.clear();
        adapter.notifyDataSetChanged();
        getGroupNotify();
    }

    @Override
    public void onLoadMore() {
        // There is no return after closing the indicator, so pageIndex still grows and a fetch is
        // still sent while the first load is pending.
        if(isFirst){
            swipeToLoadLayout.setLoadingMore(false);
        }
        pageIndex=pageIndex+1;
        getGroupNotify();
    }


    //从修改界面过来的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== 10002){  //修改成功
            getSingleGroupNotify();

        }
    }

    /**
     * Fetches GroupNotice/GetGroupNotice with id set to modifyId. On a good status it parses the
     * data as one GroupNotify and replaces the first row whose id equals modifyId, notifying only
     * that index: if the edited row is at index 4, only index 4 is redrawn. Failure, timeout, a
     * bad status, a null parse or no matching row leave the list unchanged.
     */
    private void getSingleGroupNotify(){
        Map<String,String> params=new HashMap<>();
        params.put("id",modifyId);
        getSingleGroupNotifyHttpCall=new HttpCall(PersistenceUtil.getSession(getContext()),"GroupNotice/GetGroupNotice",params,"Get");
        getSingleGroupNotifyHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if(Utils.checkStatus(GsonUtil.getStatus(response.body()))){
                    JsonElement jsonElement=GsonUtil.getDataObject(response.body());
                    GroupNotify groupNotify=new Gson().fromJson(jsonElement,GroupNotify.class);
                    if(groupNotify!=null){
                        for(int i=0;i<groupNotifies.size();i++){
                            GroupNotify old=groupNotifies.get(i);
                            if(old.getId().equals(modifyId)){
                                groupNotifies.set(i,groupNotify);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });

    }

    /**
     * Starts a reload through the layout only when neither refresh nor load-more is running; the
     * layout then calls onRefresh through the listener registered in initViews.
     */
    public void refresh(){
        if(!swipeToLoadLayout.isRefreshing()&&!swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setRefreshing(true);
        }
    }
}
