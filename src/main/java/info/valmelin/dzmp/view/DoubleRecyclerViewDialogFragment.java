/*
 * Shows a full-screen dialog with no title and two lists: categories, and the subcategories of the
 * tapped category. The categories come in through the argument bundle set by newInstance and are
 * read in onCreate. onCreateView binds the views before initViews wires both adapters. Tapping a
 * category selects it, clears the previous selection and swaps in its subcategory list. Tapping a
 * subcategory reports the last tapped category and the subcategory position to the host activity,
 * if it implements OnSubcategoryClick, and then dismisses the dialog.
 */
package info.valmelin.dzmp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.view.adapter.mall.CategoryAdapter;

import java.util.ArrayList;

public class DoubleRecyclerViewDialogFragment extends DialogFragment {

    @Bind(R.id.rv_category) RecyclerView rv_category;
    @Bind(R.id.rv_subcategory) RecyclerView rv_subcategory;

    private CategoryAdapter categoryAdapter;
    private CategoryAdapter subCategoryAdapter;

    private HttpCall categoryHttpCall;

    private ArrayList<Category> categories;
    /**
     * Index into categories of the last tapped category. It starts at 0, so category 0 counts as
     * the previous one on the first tap.
     */
    private int lastClickPosition = 0;

    /**
     * The host activity implements this. The fragment finds it with an instanceof check rather
     * than holding a registered listener.
     */
    public interface OnSubcategoryClick{
        void onSubCategoryClick(Category category, int position);
    }

    /**
     * The list travels as a Parcelable list in the arguments, so the fragment can be rebuilt from
     * its arguments when it is recreated.
     */
    public static DoubleRecyclerViewDialogFragment newInstance(ArrayList<Category> category) {
        DoubleRecyclerViewDialogFragment fragment = new DoubleRecyclerViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("categories", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen);
        // Depends on the arguments set by newInstance.
        categories = getArguments().getParcelableArrayList("categories");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_double_recyclerview, container, false);
        // Binding must come before initViews, which uses rv_category and rv_subcategory.
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    private void initViews() {
        subCategoryAdapter = new CategoryAdapter(getContext());
        subCategoryAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int viewType) {
                if (getActivity().isFinishing()) return;
                if (getActivity() instanceof OnSubcategoryClick){
                    ((OnSubcategoryClick) getActivity()).onSubCategoryClick(categories.get(lastClickPosition), position);
                    // Dismisses only when the host implements the interface; otherwise the tap has
                    // no effect.
                    DoubleRecyclerViewDialogFragment.this.dismiss();
                }
            }
        });
        rv_subcategory.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_subcategory.setAdapter(subCategoryAdapter);

        categoryAdapter = new CategoryAdapter(getContext());
        categoryAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int viewType) {
                // The new category is selected first and the old one is cleared only if it
                // differs, so tapping the same category twice keeps it selected. For example, with
                // lastClickPosition 0, tapping 2 selects 2, clears 0 and sets lastClickPosition to
                // 2.
                categories.get(position).setSelected(true);
                categoryAdapter.notifyItemChanged(position);

                subCategoryAdapter.setSubData(categories.get(position).getSubCategoryList());
                // The whole sub-list was replaced, so the entire data set is refreshed.
                subCategoryAdapter.notifyDataSetChanged();

                // Only clear the previous selection when a different category was tapped
                if (lastClickPosition != position) {
                    categories.get(lastClickPosition).setSelected(false);
                    categoryAdapter.notifyItemChanged(lastClickPosition);
                }
                lastClickPosition = position;
            }
        });
        // The data is set before the adapter is attached, so the first layout already shows the
        // categories.
        categoryAdapter.setData(categories);
        rv_category.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_category.setAdapter(categoryAdapter);
    }

    @Override
    public void onDestroyView() {
        if (categoryHttpCall != null) categoryHttpCall.cancel();
        // Clears the bound view fields so they stop pointing at the destroyed view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
