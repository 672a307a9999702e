/*
 * Shows the mall's category page as two linked lists: a left list of category names and a right
 * list of category sections, both built from one categories list. onCreateView binds the views,
 * sizes the search bar, wires both adapters and a scroll listener, then calls initCategory.
 * initCategory loads the categories over HTTP, filters some out, and hands the list to both
 * adapters with the first item selected. Tapping a left item scrolls the right list to the
 * matching section, and scrolling the right list moves the left selection; both paths share
 * currentLeftChoosePosition and the isClickScrolling flag. onDestroyView cancels the pending
 * request and unbinds the views.
 */
package info.valmelin.dzmp.fragment.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.mall.CategoryDetailActivity;
import info.valmelin.dzmp.page.mall.MallSearch2Activity;
import info.valmelin.dzmp.view.adapter.mall.MallHomeCategoryLeftAdapter;
import info.valmelin.dzmp.view.adapter.mall.MallHomeCategoryRight2Adapter;
import info.valmelin.dzmp.view.adapter.mall.MallHomeCategoryRightAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商城首页中的分类页
 */
public class MallHomeCategoryFragment extends LoadingViewBaseFragment implements View.OnClickListener {

    /**
     * The generated ViewBinder sets these in onCreateView, and ButterKnife.unbind sets them back
     * to null in onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.rv_category)
    RecyclerView rv_category;
    @Bind(R.id.rv_subcategory)
    RecyclerView rv_subcategory;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;

    private MallHomeCategoryLeftAdapter mLeftAdapter;//category adapter
    private MallHomeCategoryRight2Adapter mRight2Adater;
    private MallHomeCategoryRightAdapter mRightAdapter;//subcategory adapter
    private LinearLayoutManager rightLinearLayoutManager;
    /**
     * Null until the request in initCategory succeeds. The same list is given to both adapters, so
     * one index names the same category on the left and on the right.
     */
    private List<Category> categories;
    /**
     * Kept so onDestroyView can cancel the request if the view goes away before the request
     * finishes.
     */
    private HttpCall categoryCall;
    /**
     * Index of the category shown as selected on the left; it starts at 0 to match the first item,
     * which is selected after loading.
     */
    private int currentLeftChoosePosition = 0;
    /**
     * True while a smoothScrollBy started by a tap is running. onScrolled returns early while it
     * is set, and onScrollStateChanged clears it.
     */
    private boolean isClickScrolling = false;

    /**
     * Takes no arguments, because the fragment loads everything it shows by itself.
     */
    public static MallHomeCategoryFragment newInstance() {
        MallHomeCategoryFragment mallHomeCategoryFragment = new MallHomeCategoryFragment();
        return mallHomeCategoryFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {//在 onCreateView() 之前执行的函数
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_home_category, container, false);

        ButterKnife.bind(this, view);

        // The search bar is 40dp tall with 40dp side margins. Its top margin is the status bar
        // height plus 4dp, so the bar sits below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_40));
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_40), Utils.getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.dp_4), getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_4));
        ll_search.setLayoutParams(layoutParams);
        ll_search.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_10), getResources().getDimensionPixelSize(R.dimen.dp_4), getResources().getDimensionPixelSize(R.dimen.dp_10), getResources().getDimensionPixelSize(R.dimen.dp_4));

        mLeftAdapter = new MallHomeCategoryLeftAdapter(getContext());
        mLeftAdapter.setOnCategoryItemClick(new MallHomeCategoryLeftAdapter.OnCategoryItemClick() {
            @Override
            public void onItemClick(Category category, int selectedPosition) {
                // The old selection is cleared and redrawn before the new one is set, so the row
                // that was selected before loses its highlight.
                categories.get(currentLeftChoosePosition).setSelected(false);
                mLeftAdapter.notifyItemChanged(currentLeftChoosePosition);

                currentLeftChoosePosition = selectedPosition;
                mLeftAdapter.setLastSelectPosition(selectedPosition);
                categories.get(mLeftAdapter.getLastSelectPosition()).setSelected(true);
                mLeftAdapter.notifyItemChanged(mLeftAdapter.getLastSelectPosition());
                // 根据选中位置与右侧可见范围的关系，把右侧对应的item滚动到顶部
                int firstItem = rightLinearLayoutManager.findFirstVisibleItemPosition();
                int lastItem = rightLinearLayoutManager.findLastVisibleItemPosition();
                // 平滑滚动
                if (selectedPosition <= firstItem) {// 在当前屏幕第一个item之前，直接滚到selectedPosition位置
                    // smoothScrollToPosition scrolls just far enough to bring the item into view,
                    // which leaves an item that was above the window at the top.
                    rv_subcategory.smoothScrollToPosition(selectedPosition);
                } else if (selectedPosition <= lastItem) {// 在当前屏幕可见范围内
                    // 把对应的item置顶到顶部
                    int top = rv_subcategory.getChildAt(selectedPosition - firstItem).getTop();// 算出需要移动的距离
                    // Set before the scroll starts, so onScrolled does not move the left selection
                    // while the list travels. Only this branch sets it, so during the other two
                    // branches onScrolled keeps adjusting the selection.
                    isClickScrolling = true;
                    rv_subcategory.smoothScrollBy(0, top);
                } else {// 在当前屏幕最后一个item之后
                    int screenHeight = getResources().getDisplayMetrics().heightPixels;
                    int itemHeight = Utils.getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.dp_48);

                    // Jumps without animation and places the section's first line at offset 0 from
                    // the top of the list.
                    rightLinearLayoutManager.scrollToPositionWithOffset(selectedPosition, 0);
                    // Lays the items out from the top edge, so the offset used above is measured
                    // from the top.
                    rightLinearLayoutManager.setStackFromEnd(false);
                }
            }
        });
        rv_category.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_category.setAdapter(mLeftAdapter);

        mRight2Adater = new MallHomeCategoryRight2Adapter(getContext());
        // A subcategory tap and a look-more tap both open the category detail screen with the
        // tapped item's name and ID.
        mRight2Adater.setOnCategoryClick(new MallHomeCategoryRight2Adapter.OnCategoryClick() {
            @Override
            public void onSubCategoryClick(Category.SubCategoryListBean category) {
                CategoryDetailActivity.startIntent(getContext(),category.getName(),category.getID(), true,null);
            }

            @Override
            public void onLookMore(Category category) {
                CategoryDetailActivity.startIntent(getContext(),category.getName(),category.getID(), true,null);
            }
        });

        mRightAdapter = new MallHomeCategoryRightAdapter(getContext());
        mRightAdapter.setOnSubCategoryClick(new MallHomeCategoryRightAdapter.OnSubCategoryClick() {

            @Override
            public void onItemClick(String category, String subCategory) {

            }
        });

        rightLinearLayoutManager = new LinearLayoutManager(getContext());

        // Keeps the left selection in step with what the user sees on the right.
        rv_subcategory.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // IDLE means a tap-started scroll has ended, and DRAGGING means the user has taken
                // over. Either one ends tap-scroll mode, so onScrolled syncs the selection again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isClickScrolling = false;
                }
            }

            /**
             * 根据右侧滚动同步左侧的选中态
             * @param recyclerView rv
             * @param dx 横向滚动的距离
             * @param dy 竖向滚动的距离
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The in-view scroll started by the click handler is skipped, so the selection
                // set on that click is kept.
                if (isClickScrolling) {
                    return;
                }
                int firstItem = rightLinearLayoutManager.findFirstVisibleItemPosition();
                int lastItem = rightLinearLayoutManager.findLastVisibleItemPosition();

                // Example: with firstItem 2 and currentLeftChoosePosition 4, an upward scroll
                // clears item 4 and selects item 2. The equality check skips the update when
                // nothing changed, which avoids redrawing on every onScrolled call.
                if (dy < 0) {// 向上滚动，选中第一个可见item
                    if (firstItem != currentLeftChoosePosition) {
                        categories.get(currentLeftChoosePosition).setSelected(false);
                        mLeftAdapter.notifyItemChanged(currentLeftChoosePosition);
                        categories.get(firstItem).setSelected(true);
                        mLeftAdapter.notifyItemChanged(firstItem);
                        currentLeftChoosePosition = firstItem;
                    }
                } else if (dy > 0) {// 向下滚动，选中最后一个可见item
                    // Scrolling down selects the last visible section, so near the end of the list
                    // the final category can become selected even when its section never reaches
                    // the top.
                    if (lastItem != currentLeftChoosePosition) {
                        categories.get(currentLeftChoosePosition).setSelected(false);
                        mLeftAdapter.notifyItemChanged(currentLeftChoosePosition);

                        categories.get(lastItem).setSelected(true);
                        mLeftAdapter.notifyItemChanged(lastItem);
                        currentLeftChoosePosition = lastItem;
                    }
                }

            }
        });
        // The manager stored in rightLinearLayoutManager is the one installed here, so the
        // visible-position queries in both handlers read this list.
        rv_subcategory.setLayoutManager(rightLinearLayoutManager);
        rv_subcategory.setAdapter(mRight2Adater);

        // Called last, after both adapters exist, because the success callback hands the data to
        // them.
        initCategory();

        return view;
    }

    /**
     * 初始化left data
     */
    private void initCategory() {

        // The loading view is dismissed on every outcome the callbacks handle except session
        // timeout, which passes to restoreSession instead.
        LoadingViewShow();

        HashMap<String, String> params = new HashMap<>();

        // The request sends no parameters.
        HttpCall call = new HttpCall("Category.GetDetailList", params, "Get");
        categoryCall = call;
        call.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String json = response.body();

                Log.i("view", "testtestCategoryDetail=" + json);
                // Only the status "OK" leads to parsing. Any other status dismisses the loading
                // view and shows the get_fail toast.
                String status = GsonUtil.getStatus(json);

                if (status.equals("OK")) {
                    JsonElement dataArray = GsonUtil.getDataObject(json);
                    // A TypeToken subclass keeps the generic List<Category> type, which a plain
                    // class literal would lose to erasure, so Gson builds Category elements.
                    Type type = new TypeToken<List<Category>>() {
                    }.getType();
                    LoadingViewDismiss();
                    if (dataArray != null) {
                        categories = new Gson().fromJson(dataArray, type);
                        // Matches are collected first and removed after the loop, because removing
                        // items inside a for-each over the same list throws
                        // ConcurrentModificationException. A category that matches more than one
                        // test is added twice, which removeAll handles because it removes every
                        // element equal to any entry.
                        List<Category> categoriesToRemove = new ArrayList<>();
                        if (categories.size() > 0) {
                            for (Category mCategory : categories) {
                                if (mCategory.getID().equals("4")) {
                                    categoriesToRemove.add(mCategory);
                                }
                                if (mCategory.getSection().equals("企业专区")){
                                    categoriesToRemove.add(mCategory);
                                }
                                if (mCategory.getSection().equals("便民服务")){
                                    categoriesToRemove.add(mCategory);
                                }
                            }
                        }
                        categories.removeAll(categoriesToRemove);
                        mLeftAdapter.setData(categories);
                        mLeftAdapter.notifyDataSetChanged();
                        // Guarded because an empty list after filtering has no first item.
                        // Otherwise item 0 starts selected, which matches
                        // currentLeftChoosePosition's initial value of 0.
                        if (categories.size() > 0) {
                            categories.get(0).setSelected(true);
                            mLeftAdapter.setLastSelectPosition(0);
                            mLeftAdapter.notifyItemChanged(0);
                        }

                        mRight2Adater.setData(categories);
                        mRight2Adater.notifyDataSetChanged();
                    } else {
                        // Missing data under an OK status gets the same toast as a failed status.
                        Toast.makeText(getContext(), R.string.get_fail, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    LoadingViewDismiss();
                    Toast.makeText(getContext(), R.string.get_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only hides the loading view; no toast is shown.
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending request is cancelled here, before the views are unbound, because its success
        // path updates the adapters of these views.
        if (categoryCall != null) {
            categoryCall.cancel();
        }

        // Sets the four bound view fields back to null through the generated unbind.
        ButterKnife.unbind(this);


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    /**
     * Clicks arrive here through the listener that the generated binder attaches to ll_search,
     * which is the only id this method handles.
     */
    @OnClick(R.id.ll_search)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                MallSearch2Activity.startIntent(getContext(), 1);
                break;
        }
    }
}
