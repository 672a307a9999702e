/*
 * Lets the user pick courses and book a consultation for them. Loading the view requests the list
 * of course categories, and a non-empty reply loads the courses of the first category. Tapping
 * another category loads its courses. The groups are flattened into header and item rows for one
 * adapter, and the item rows toggle selection. Selected ids live in a list that persists across
 * category loads, so earlier choices stay marked. The study button opens an entry dialog, and its
 * confirmation posts the comma-joined ids with the phone and name entered.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.fragment.MakePhoneCallDialogFragment;
import info.valmelin.dzmp.model.Curriculum;
import info.valmelin.dzmp.model.CurriculumBigClass;
import info.valmelin.dzmp.model.CurriculumConsultingReservation;
import info.valmelin.dzmp.model.CurriculumItem;
import info.valmelin.dzmp.model.Curriculums;
import info.valmelin.dzmp.model.CurriculumsHead;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.view.CurriculumConsultingEnterDialog;
import info.valmelin.dzmp.view.adapter.CurriculumsAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class JXKCFragment extends LoadingViewBaseFragment implements View.OnClickListener, CurriculumConsultingEnterDialog.OnCurriculumConsultingConfirm {

    /**
     * Stays null until the category request succeeds; getSchoolDetail indexes into it, so it must
     * be loaded first.
     */
    private List<CurriculumBigClass> curriculumBigClasses;
    private List<Curriculums> curriculums;
    /**
     * Request handles are kept in fields so onDestroyView can cancel whichever ones were started.
     */
    private HttpCall getCurriculumBigClass;
    private HttpCall getSchoolDetail;
    private CurriculumsAdapter adapter;
    /**
     * Never cleared in this class, so ids chosen under one category remain selected after
     * switching to another.
     */
    private List<String> selectCurriculumsIds = new ArrayList<>();// 所有选择的
    /**
     * Flat rows handed to the adapter, each group header followed by its courses; reused in place
     * and rebuilt when a category load returns at least one group.
     */
    private List<Curriculum> curriculumList = new ArrayList<>();
    private HttpCall curriculumConsultingReservationHttpCall;

    public static JXKCFragment newInstance() {
        JXKCFragment fragment = new JXKCFragment();
        return fragment;
    }

    @Bind(R.id.rv_curriculums)
    RecyclerView rv_curriculums;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jxkc, container, false);
        ButterKnife.bind(this, view);
        adapter = new CurriculumsAdapter(getContext());
        adapter.setOnCurriculumItemClick(new CurriculumsAdapter.OnCurriculumItemClick() {
            @Override
            public void onCurriculumItemClick(int curriculumListPosition, String id) {
                boolean isItemSelect;
                // A tap toggles the selection: the first tap adds the id, and a second tap on the
                // same item removes it; remove takes a String here, so it removes by value, not by
                // index.
                if (!selectCurriculumsIds.contains(id)) {
                    isItemSelect = true;
                    selectCurriculumsIds.add(id);
                    Log.i("view", "testtestItemAdded");
                } else {
                    isItemSelect = false;
                    selectCurriculumsIds.remove(id);
                }
                ((CurriculumItem) curriculumList.get(curriculumListPosition)).setItemSelect(isItemSelect);
                // Adapter rows are offset by the rows above the list, e.g. with getTopCount of 2,
                // list position 3 refreshes adapter row 5.
                adapter.notifyItemChanged(curriculumListPosition + adapter.getTopCount());
            }

            @Override
            public void onScrollItemClick(int scrollPosition) {
                // The tapped category index selects which entry of curriculumBigClasses is loaded.
                getSchoolDetail(scrollPosition);
            }
        });
        rv_curriculums.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_curriculums.setAdapter(adapter);
        // Only the category list is requested here; its success handler then loads the courses of
        // index 0.
        getCurriculumBigClass();
        return view;
    }

    /**
     * 获取课程大类
     */
    private void getCurriculumBigClass() {
        Map<String, String> arg = new HashMap<>();
        getCurriculumBigClass = new HttpCall("Curriculum/GetCurriculumBigClass", arg, "Get");
        getCurriculumBigClass.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Log.i("view", "testtestGetCurriculumBigClass=" + response.body());
                    JsonElement je = GsonUtil.getDataObject(response.body());
                    // TypeToken keeps the generic List element type that plain class literals
                    // would lose, so Gson builds CurriculumBigClass objects.
                    Type type = new TypeToken<List<CurriculumBigClass>>() {
                    }.getType();
                    Gson gson = new Gson();
                    curriculumBigClasses = gson.fromJson(je, type);
                    // An empty or null result leaves the adapter untouched and loads no courses; a
                    // failed status is ignored entirely.
                    if (curriculumBigClasses != null && curriculumBigClasses.size() > 0) {
                        adapter.setCurriculumsBigClasses(curriculumBigClasses);
                        adapter.notifyItemChanged(adapter.getScrollItemPosition());
                        getSchoolDetail(0);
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

    /**
     * 获取大类下的课程
     */
    private void getSchoolDetail(int position) {
        // Requires curriculumBigClasses to be loaded and position to be a valid index into it.
        CurriculumBigClass ccb = curriculumBigClasses.get(position);
        Map<String, String> arg = new HashMap<>();
        arg.put("bigClassId", ccb.getID());
        getSchoolDetail = new HttpCall("Curriculum/GetCurriculums", arg, "Get");
        getSchoolDetail.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Log.i("view", "testtestGetCurriculums=" + response.body());
                    JsonElement je = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<Curriculums>>() {
                    }.getType();
                    Gson gson = new Gson();
                    curriculums = gson.fromJson(je, type);
                    if (curriculums != null && curriculums.size() > 0) {
                        // Rebuilds the rows, e.g. group A with two courses and group B with one
                        // give A, a1, a2, B, b1.
                        curriculumList.clear();
                        // The loop variable shadows the curriculums field, so inside the loop the
                        // name refers to the current group.
                        for (Curriculums curriculums : curriculums) {
                            CurriculumsHead curriculumsHead = new CurriculumsHead();
                            curriculumsHead.setId(curriculums.getID());
                            curriculumsHead.setName(curriculums.getName());
                            curriculumList.add(curriculumsHead);
                            for (Curriculums.CurriculumsBean bean : curriculums.getCurriculums()) {
                                CurriculumItem item = new CurriculumItem();
                                item.setId(bean.getID());
                                item.setName(bean.getName());
                                // Restores the selected flag from ids picked earlier, possibly
                                // under another category.
                                item.setItemSelect(selectCurriculumsIds.contains(bean.getID()));
                                curriculumList.add(item);
                            }
                        }
                    }
                    // Runs on every OK status, including when no groups came back and
                    // curriculumList was not rebuilt.
                    adapter.setData(curriculumList);
                    adapter.notifyDataSetChanged();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null checks cover requests never started, e.g. no reservation was ever sent.
        if (getCurriculumBigClass != null) {
            getCurriculumBigClass.cancel();
        }
        if (getSchoolDetail != null) {
            getSchoolDetail.cancel();
        }
        if (curriculumConsultingReservationHttpCall != null) {
            curriculumConsultingReservationHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_msg, R.id.ll_tel, R.id.tv_study})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_msg:

                break;
            case R.id.ll_tel:
                MakePhoneCallDialogFragment.newInstance("是否拨打电话", "4000000000").show(getChildFragmentManager(), null);
                break;
            case R.id.tv_study:
                // The entry dialog opens only with at least one course selected; otherwise a toast
                // asks the user to choose a course first. The phone and name entered there arrive
                // through onConfirm.
                if (selectCurriculumsIds != null && selectCurriculumsIds.size() > 0) {
                    CurriculumConsultingEnterDialog.newInstance().show(getChildFragmentManager(), null);
                } else {
                    Toast.makeText(getContext(), "请选择预约课程", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows the loading view, serializes the ids, phone and name to JSON and sends them with the
     * stored session. Each outcome dismisses the loading view.
     */
    private void curriculumConsultingReservation(String curriculumIds, String tel, String name) {
        LoadingViewShow();
        CurriculumConsultingReservation ccr = new CurriculumConsultingReservation();
        ccr.setCurriculumIds(curriculumIds);
        ccr.setTel(tel);
        ccr.setName(name);
        Gson gson = new Gson();
        RequestBody mBody = RequestBody.create(Utils.createUtf8MediaType(), gson.toJson(ccr, CurriculumConsultingReservation.class));
        curriculumConsultingReservationHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "Curriculum/CurriculumConsultingReservation", mBody, false);
        curriculumConsultingReservationHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Toast.makeText(getContext(), "恭喜你，预约成功", Toast.LENGTH_SHORT).show();
                } else {
                    // When the status check fails, the status string from the response body is
                    // shown as the message.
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
                // A session timeout hands over to the base class to restore the session; the
                // request is not retried here.
                restoreSession();
            }
        });
    }

    /**
     * The login and loading-dialog callbacks required by the base class do nothing in this
     * fragment.
     */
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
    public void onConfirm(String tel, String name) {
        // Joins the selected ids with commas and no trailing comma, e.g. 3, 7, 9 gives "3,7,9" and
        // a single id 5 gives "5"; the last index appends only the id and breaks out.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < selectCurriculumsIds.size(); i++) {
            String id = selectCurriculumsIds.get(i);
            if (i == selectCurriculumsIds.size() - 1) {
                ids.append(id);
                break;
            } else {
                ids.append(id);
                ids.append(",");
            }
        }
        Log.i("view", "testtestCurriculumIds=" + ids.toString());
        curriculumConsultingReservation(ids.toString(), tel, name);
    }
}
