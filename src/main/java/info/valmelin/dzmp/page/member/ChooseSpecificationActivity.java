/*
 * Edits a list of specification groups, where each group has a name and named sub-entries that may
 * carry an image. The list comes in through the intent, and ChooseSpecificationAdapter shows it
 * with one extra footer row for naming a new group. The adapter's click callbacks edit the list in
 * place. Name edits return through onEditConfirm and image picks through onImagePicked, and the
 * indexes they apply to are saved in fields just before each dialog or picker opens. The next menu
 * item checks the list and puts it into the result intent.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.SpecificationSpace;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.widget.EditDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseSpecificationActivity extends LoadingViewBaseActivity implements EditDialogFragment.EditConfirmInterface, ImagePickerFragment.OnResultListener {

    /**
     * Request code given to the image picker and checked in onImagePicked; picks arriving with any
     * other code are ignored.
     */
    public static final int PickImage = 11;
    /**
     * Kept in a field so onDestroy can cancel the fetch when the screen closes.
     */
    private HttpCall getSpecifications;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_specification)
    RecyclerView rv_specification;
    private ChooseSpecificationAdapter adapter;
    /**
     * Null or empty when the screen was opened through the overload without a product id, and then
     * onCreate starts no fetch.
     */
    private String productID;
    /**
     * onCreate replaces this initial empty list with the intent's extra, and initViews hands that
     * same object to the adapter, so edits made here appear on screen once the adapter is
     * notified.
     */
    private ArrayList<SpecificationSpace> specificationSpaces = new ArrayList<>();
    /**
     * Group index of the last name or sub-name click, read later by onEditConfirm; a value equal
     * to the list size means the footer row was clicked.
     */
    private int nameClickPosition;
    /**
     * Together with imgSubClickPosition, records which group and sub-entry the picked image
     * belongs to, because the image arrives later in onImagePicked.
     */
    private int imgClickPosition;
    private int imgSubClickPosition;
    /**
     * Sub-entry index of the last sub-name click. It equals that group's sub-entry count when the
     * blank trailing row was clicked, which makes onEditConfirm append a new sub-entry.
     */
    private int subNameClickPosition;


    /**
     * Opens the editor for one product; a non-empty id makes onCreate fetch that product's
     * specifications. The list travels as an extra under the same key the result intent uses.
     */
    public static void startIntentForResult(Activity activity, String productID, int requestCode, ArrayList<SpecificationSpace> specificationSpaces) {
        Intent intent = new Intent(activity, ChooseSpecificationActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("specificationSpaces", specificationSpaces);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the editor without a product id, so onCreate skips the server fetch and only the given
     * list is edited.
     */
    public static void startIntentForResult(Activity activity, int requestCode, ArrayList<SpecificationSpace> specificationSpaces) {
        Intent intent = new Intent(activity, ChooseSpecificationActivity.class);
        intent.putExtra("specificationSpaces", specificationSpaces);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productID = getIntent().getStringExtra("productID");
        // Read before initViews, because initViews passes this list to the adapter.
        specificationSpaces = getIntent().getParcelableArrayListExtra("specificationSpaces");
        setContentView(R.layout.activity_choose_specification2);
        // Must follow setContentView so toolbar and rv_specification are filled before
        // initActionBar and initViews use them.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        initViews();
        if (!TextUtils.isEmpty(productID)) {
            getSpecifications();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initViews() {
        adapter = new ChooseSpecificationAdapter(this);
        adapter.setData(specificationSpaces);
        adapter.setOnSpaceItemClick(new ChooseSpecificationAdapter.OnSpaceItemClick() {
            @Override
            public void onDeleteSpace(int position) {
                // The adapter holds this same list, so removing the item here and notifying that
                // one position keeps the rows and the data in step.
                specificationSpaces.remove(position);
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onAddSpace(String name) {
                SpecificationSpace space = new SpecificationSpace();
                space.setName(name);
                specificationSpaces.add(space);
                // The new group is inserted just before the footer. The footer's pending title is
                // then cleared and the footer is redrawn at its new index, which equals the list
                // size. With two groups, the new group takes index 2 and the footer moves to index
                // 3.
                adapter.notifyItemInserted(specificationSpaces.size() - 1);
                adapter.setNextSpaceTitle(null);
                adapter.notifyItemChanged(specificationSpaces.size());
            }

            @Override
            public void onAddSubSpace(int position) {
                // Sub-entries are child views inside the group's row rather than list items, so
                // the whole group row is redrawn.
                specificationSpaces.get(position).getSubSpace().add(new SpecificationSpace.SubSpace());
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onNameClick(int position) {
                // Saved because the dialog answers later in onEditConfirm, where the tag "name"
                // tells it to rename a group or set the footer's pending title.
                nameClickPosition = position;
                EditDialogFragment.newInstance("请填写规格名称", "name").show(getSupportFragmentManager(), null);
            }

            @Override
            public void onSubNameClick(int position, int subNamePosition) {
                // Both indexes are saved for onEditConfirm, where the tag "subname" selects the
                // sub-entry branch.
                nameClickPosition = position;
                subNameClickPosition = subNamePosition;
                EditDialogFragment.newInstance("请填写子规格名称", "subname").show(getSupportFragmentManager(), null);
            }

            @Override
            public void onSubPickUploadClick(int position, int subPickUploadPosition) {
                // Saved because the picked file arrives later in onImagePicked, which writes it to
                // this group and sub-entry.
                imgClickPosition = position;
                imgSubClickPosition = subPickUploadPosition;
                // The picker crops to a square and outputs 600 by 600.
                ImagePickerFragment fragment = new ImagePickerFragment.Builder(PickImage)
                        .doCrop(1, 1)
                        .setOutputSize(600, 600, true, true)
                        .build();

                // Added by tag only, with no container view.
                getSupportFragmentManager().beginTransaction().add(fragment, "picker").commit();
            }

            @Override
            public void onDeleteImgClick(int position, int subPosition) {
                // Both the local path and the server picture are cleared, because the row shows
                // the upload prompt only when both are empty.
                specificationSpaces.get(position).getSubSpace().get(subPosition).setImgFilePath(null);
                specificationSpaces.get(position).getSubSpace().get(subPosition).setPicture(null);
                adapter.notifyItemChanged(position);
            }
        });
        rv_specification.setLayoutManager(new LinearLayoutManager(this));
        rv_specification.setAdapter(adapter);
    }

    private void getSpecifications() {
        // The loading view stays up until one of the three callbacks dismisses it.
        LoadingViewShow();
        Map<String, String> map = new HashMap<>();
        map.put("productId", productID);
        getSpecifications = new HttpCall(
                PersistenceUtil.getSession(this),
                "ProductSpace/GetSpaces",
                map,
                "Get"
        );
        getSpecifications.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                Utils.checkStatus(GsonUtil.getStatus(response.body()));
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_next:
                Intent intent = new Intent();
                // Every group needs at least one sub-entry, and every sub-entry needs a name. The
                // first gap shows a toast and returns before anything is set or finished, so the
                // screen stays open.
                for (SpecificationSpace spaces : specificationSpaces) {
                    if (spaces.getSubSpace().size() == 0) {
                        Toast.makeText(ChooseSpecificationActivity.this, "请填写完整的规格", Toast.LENGTH_SHORT).show();
                        return super.onOptionsItemSelected(item);
                    }
                    for (SpecificationSpace.SubSpace subSpace : spaces.getSubSpace()) {
                        if (TextUtils.isEmpty(subSpace.getName())) {
                            Toast.makeText(ChooseSpecificationActivity.this, "请填写完整的规格", Toast.LENGTH_SHORT).show();
                            return super.onOptionsItemSelected(item);
                        }
                    }
                }
                // Stores the edited list under the key that startIntentForResult uses, then closes
                // the screen.
                intent.putExtra("specificationSpaces", specificationSpaces);
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the fetch if one was started, then unbind clears the view fields.
        if (getSpecifications != null) getSpecifications.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEditConfirm(String text, String n) {
        // Empty input only shows a toast and changes nothing.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(ChooseSpecificationActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (n.equals("name")) {
            // An index equal to the list size is the footer row, so the text becomes the pending
            // title of a new group instead of renaming one. With three groups, a click on index 3
            // lands here, and with no groups the footer is index 0.
            if (specificationSpaces.size() == 0 || nameClickPosition == specificationSpaces.size()) {
                adapter.setNextSpaceTitle(text);
            } else {
                specificationSpaces.get(nameClickPosition).setName(text);
            }
            // Redraws the clicked row, whether it is the footer or a group.
            adapter.notifyItemChanged(nameClickPosition);
        } else if (n.equals("subname")) {
            ArrayList<SpecificationSpace.SubSpace> subSpaces = specificationSpaces.get(nameClickPosition).getSubSpace();
            // An index equal to the sub-entry count comes from the blank trailing row, so a new
            // sub-entry is appended. With two sub-entries, index 2 appends a third.
            if (subSpaces.size() == 0 || subSpaces.size() == subNameClickPosition) {
                SpecificationSpace.SubSpace subSpace = new SpecificationSpace.SubSpace();
                subSpace.setName(text);
                specificationSpaces.get(nameClickPosition).getSubSpace().add(subSpace);
            } else {
                subSpaces.get(subNameClickPosition).setName(text);
            }
            adapter.notifyItemChanged(nameClickPosition);
        }
    }

    @Override
    public void onImagePicked(int requestCode, File... imageFiles) {
        if (requestCode == PickImage) {
            // Only the first picked file is used. It is stored as a local path, which the adapter
            // shows in preference to a server picture.
            specificationSpaces.get(imgClickPosition).getSubSpace().get(imgSubClickPosition).setImgFilePath(imageFiles[0].getAbsolutePath());
            adapter.notifyItemChanged(imgClickPosition);
        }
    }

    @Override
    public void onImagePickError(int requestCode, ImagePickerFragment.Error error) {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    /**
     * Shows one row for each group, plus a footer row at index size for naming and adding a new
     * group. It holds the activity's list by reference and never changes it; every edit is
     * reported through OnSpaceItemClick.
     */
    public static class ChooseSpecificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<SpecificationSpace> specificationSpaces;
        private final LayoutInflater mInflater;
        private OnSpaceItemClick mOnSpaceItemClick;
        /**
         * Title typed for the group that has not been added yet; the footer shows it and sends it
         * with onAddSpace.
         */
        private String nextSpaceTitle = null;
        private final ImageLoader mImageLoader;


        public ChooseSpecificationAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mImageLoader = ImageLoader.with(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ChooseSpecificationViewHolder(mInflater.inflate(R.layout.rv_choose_specification2, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The last position is always the footer, even when the list is empty.
            if (position == getItemCount() - 1) {
                ((ChooseSpecificationViewHolder) holder).setContent(nextSpaceTitle);
            } else
                ((ChooseSpecificationViewHolder) holder).setContent(specificationSpaces.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list still yields the footer row on its own.
            return specificationSpaces == null ? 1 : specificationSpaces.size() + 1;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            // setContent empties ll_container too; emptying it here keeps a reused holder free of
            // leftover rows.
            if (holder instanceof ChooseSpecificationViewHolder) {
                ((LinearLayout) holder.itemView.findViewById(R.id.ll_container)).removeAllViews();
            }
        }

        public void setData(ArrayList<SpecificationSpace> specificationSpaces) {
            this.specificationSpaces = specificationSpaces;
        }

        public void setNextSpaceTitle(String nextSpaceTitle) {
            this.nextSpaceTitle = nextSpaceTitle;
        }

        public void setOnSpaceItemClick(OnSpaceItemClick onSpaceItemClick) {
            mOnSpaceItemClick = onSpaceItemClick;
        }

        /**
         * Group positions are read from the holder at click time, and sub-entry indexes are found
         * by indexOf at click time, so both stay current after rows above are inserted or removed.
         */
        public interface OnSpaceItemClick {
            void onDeleteSpace(int position);

            void onAddSpace(String content);

            void onAddSubSpace(int subSpace);

            void onNameClick(int position);

            void onSubNameClick(int position, int subNamePosition);

            void onSubPickUploadClick(int position, int subPickUploadPosition);

            void onDeleteImgClick(int position, int subPosition);
        }

        /**
         * Group rows and the footer use the same layout; setContent with a group fills the
         * sub-entry box, and setContent with a title sets up the footer.
         */
        public class ChooseSpecificationViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_name)
            TextView tv_name;
            @Bind(R.id.tv_confirm)
            TextView tv_confirm;
            @Bind(R.id.ll_container)
            LinearLayout ll_container;

            public ChooseSpecificationViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Clears ll_container, then adds one view per sub-entry and one blank view for adding a sub-entry.
             */
            public void setContent(final SpecificationSpace specificationSpace) {
                ll_container.removeAllViews();
                tv_name.setText(specificationSpace.getName());
                // getAdapterPosition is called inside the listener rather than captured now, so a
                // row that has moved still reports its current index.
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSpaceItemClick != null)
                            mOnSpaceItemClick.onNameClick(getAdapterPosition());
                    }
                });
                tv_confirm.setText("删除");
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnSpaceItemClick != null)
                            mOnSpaceItemClick.onDeleteSpace(getAdapterPosition());
                    }
                });
                // Each sub-entry inflates its own row into ll_container, and every listener on it
                // finds the sub-entry's index at click time.
                for (int i = 0; i < specificationSpace.getSubSpace().size(); i++) {
                    final SpecificationSpace.SubSpace subSpace = specificationSpace.getSubSpace().get(i);
                    View inflate = View.inflate(itemView.getContext(), R.layout.layout_subspace, null);
                    ImageView iv_select = (ImageView) inflate.findViewById(R.id.iv_select);
                    TextView tv_subName = (TextView) inflate.findViewById(R.id.tv_subname);
                    TextView uploadPic = (TextView) inflate.findViewById(R.id.uploadpic);
                    final LinearLayout deletePic = (LinearLayout) inflate.findViewById(R.id.deletepic);

                    ImageView uploadImg = (ImageView) inflate.findViewById(R.id.uploadimg);
                    TextView tvDeleteImg = (TextView) inflate.findViewById(R.id.tv_deleteimg);
                    // With neither a local file nor a server picture, only the upload prompt
                    // shows; otherwise the image and its delete control show instead.
                    if (TextUtils.isEmpty(subSpace.getImgFilePath()) && TextUtils.isEmpty(subSpace.getPicture())) {
                        uploadPic.setVisibility(View.VISIBLE);
                        deletePic.setVisibility(View.GONE);
                    } else {
                        uploadPic.setVisibility(View.GONE);
                        deletePic.setVisibility(View.VISIBLE);
                        // A freshly picked local file is shown in preference to the stored
                        // picture, whose address is built by joining MainConfig.BaseAddress with
                        // the picture path.
                        if (!TextUtils.isEmpty(subSpace.getImgFilePath())) {
                            mImageLoader.loadImage(new File(subSpace.getImgFilePath()), uploadImg);
                        } else {
                            mImageLoader.loadImage(MainConfig.BaseAddress + subSpace.getPicture(), uploadImg);
                        }
                        tvDeleteImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnSpaceItemClick != null)
                                    mOnSpaceItemClick.onDeleteImgClick(getAdapterPosition(), specificationSpace.getSubSpace().indexOf(subSpace));
                            }
                        });
                    }
                    uploadPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnSpaceItemClick != null)
                                mOnSpaceItemClick.onSubPickUploadClick(getAdapterPosition(), specificationSpace.getSubSpace().indexOf(subSpace));

                        }
                    });
                    tv_subName.setText(subSpace.getName());
                    tv_subName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnSpaceItemClick != null)
                                mOnSpaceItemClick.onSubNameClick(getAdapterPosition(), specificationSpace.getSubSpace().indexOf(subSpace));
                        }
                    });
                    iv_select.setImageResource(R.drawable.gx);
                    ll_container.addView(inflate);
                }
                //添加小条目
                View inflate = View.inflate(itemView.getContext(), R.layout.layout_subspace, null);
                ImageView iv_select = (ImageView) inflate.findViewById(R.id.iv_select);
                TextView tv_subName = (TextView) inflate.findViewById(R.id.tv_subname);
                TextView uploadPic = (TextView) inflate.findViewById(R.id.uploadpic);
                LinearLayout deletePic = (LinearLayout) inflate.findViewById(R.id.deletepic);


                ImageView uploadImg = (ImageView) inflate.findViewById(R.id.uploadimg);
                TextView tvDeleteImg = (TextView) inflate.findViewById(R.id.tv_deleteimg);

                // The blank trailing row wires only its name click. It passes the current
                // sub-entry count, so onEditConfirm appends a new sub-entry.
                tv_subName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnSpaceItemClick != null)
                            mOnSpaceItemClick.onSubNameClick(getAdapterPosition(), specificationSpace.getSubSpace().size());
                    }
                });
                ll_container.addView(inflate);

            }

            /**
             * Sets up the footer row: the name shows the pending title, and a click reports the
             * footer's index, which equals the list size.
             */
            public void setContent(String title) {
                tv_name.setText(title);
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSpaceItemClick != null)
                            mOnSpaceItemClick.onNameClick(getAdapterPosition());
                    }
                });
                tv_confirm.setText("确定");
                // Confirm adds the group only when a pending title exists; otherwise a toast asks
                // for one. With no listener registered, a click does nothing.
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnSpaceItemClick != null)
                            if (TextUtils.isEmpty(nextSpaceTitle))
                                Toast.makeText(itemView.getContext(), "请输入分类名称", Toast.LENGTH_SHORT).show();
                            else
                                mOnSpaceItemClick.onAddSpace(nextSpaceTitle);
                    }
                });
            }
        }
    }
}
