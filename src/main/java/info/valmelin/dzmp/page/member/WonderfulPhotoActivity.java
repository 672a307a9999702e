/*
 * Shows the albums of the card's user in a two-column grid. When the stored logged-in user is that
 * same user, the add button and the adapter's edit callbacks let them create, rename, re-cover or
 * delete an album. Every change goes through send(), which reloads the list with getAlbums() once
 * the server reports success. Creating an album and changing a cover share one path: the name or
 * album id is kept in newAlbumName or modifyAlbumId, pickCover() opens an image picker, and
 * onImagePicked uploads the file and then sends Save or ModifyCover depending on whether
 * modifyAlbumId is null.
 */
package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Albums;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.ModifyAlbumCover;
import info.valmelin.dzmp.model.ModifyAlbumName;
import info.valmelin.dzmp.model.SaveAlbumsApi;
import info.valmelin.dzmp.model.UploadFile;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.AlbumsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 精美相册: 名片主人的相册列表; 自己的名片可新建, 改名, 换封面, 删除相册
 */
public class WonderfulPhotoActivity extends LoadingViewBaseActivity implements ImagePickerFragment.OnResultListener, View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_albums)
    RecyclerView rv_albums;
    @Bind(R.id.tv_add)
    TextView tv_add;

    private BusinessCardInfo businessCardInfo;
    /**
     * Filled in place by getAlbums (clear, then addAll). The click and edit callbacks index this
     * list by adapter position, so it has to stay the list the adapter displays.
     */
    private List<Albums> albumsList = new ArrayList<>();
    private AlbumsAdapter adapter;
    private String newAlbumName;  //新建相册的名称, 选好封面后提交
    private String modifyAlbumId;  //更换封面的相册id, 新建时为null
    /**
     * Kept so onDestroy can cancel them. Each new request replaces the reference, so only the
     * latest load and the latest change can be cancelled.
     */
    private HttpCall getAlbumsHttpCall, albumHttpCall;

    /**
     * The card travels as a Parcelable extra under "businessCardInfo", the key onCreate reads
     * back.
     */
    public static void startIntent(Context context, BusinessCardInfo businessCardInfo) {
        Intent intent = new Intent(context, WonderfulPhotoActivity.class);
        intent.putExtra("businessCardInfo", businessCardInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first, because the owner check and getAlbums both use the card's user ID.
        businessCardInfo = getIntent().getParcelableExtra("businessCardInfo");
        setContentView(R.layout.activity_wonderful_photo);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle("精美相册");
        UserDetailInfo me = PersistenceUtil.getUserDetailInfo(this);
        // Edit mode needs a stored user whose ID equals the card's user ID; with no stored user
        // the screen is view-only.
        boolean isEdit = me != null && me.getID().equals(businessCardInfo.getUserID());
        tv_add.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        adapter = new AlbumsAdapter(this, isEdit);
        adapter.setData(albumsList);
        adapter.setOnAlbumsClickListener(new AlbumsAdapter.OnAlbumsClickListener() {
            @Override
            public void onAlbumsClick(int position) {
                AlbumsPhotosActivity.startIntent(WonderfulPhotoActivity.this, albumsList.get(position), businessCardInfo);
            }
        });
        adapter.setOnAlbumsEditListener(new AlbumsAdapter.OnAlbumsEditListener() {
            @Override
            public void onEditAlbums(int position) {
                showEditDialog(albumsList.get(position));
            }

            @Override
            public void onDeleteAlbums(int position) {
                // Deletion is sent at once, with the album ID in the path and an empty parameter
                // map; on success send() reloads the list.
                send(new HttpCall(PersistenceUtil.getSession(WonderfulPhotoActivity.this), "Album/Remove/" + albumsList.get(position).getID(), new HashMap<String, String>(), "Delete"));
            }
        });
        // Two columns, so five albums lay out as rows of 2, 2 and 1.
        rv_albums.setLayoutManager(new GridLayoutManager(this, 2));
        rv_albums.setAdapter(adapter);
        // The first load runs for every viewer, owner or not.
        getAlbums();
    }

    /**
     * Loads the card user's albums without a session and replaces albumsList with them. Each call
     * replaces getAlbumsHttpCall, so onDestroy cancels only the most recent load.
     */
    private void getAlbums() {
        getAlbumsHttpCall = new HttpCall("Album/GetUserAlbums/" + businessCardInfo.getUserID(), new HashMap<String, String>(), "Get");
        getAlbumsHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The list changes only when Utils.checkStatus accepts the status; any other
                // status leaves the shown albums as they were.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    // The data part is parsed as a JSON array of Albums; the TypeToken keeps the
                    // generic List type that Gson would otherwise lose to erasure.
                    List<Albums> albums = new Gson().fromJson(GsonUtil.getDataObject(response.body()), new TypeToken<List<Albums>>() {
                    }.getType());
                    albumsList.clear();
                    // A null data part still clears the list, so an empty result shows an empty
                    // grid.
                    if (albums != null)
                        albumsList.addAll(albums);
                    adapter.notifyDataSetChanged();
                }
            }

            // A failed load or a session timeout leaves the list unchanged and shows no message.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    // 新建, 改名, 换封面, 删除: 成功后重新加载相册列表
    private void send(HttpCall httpCall) {
        albumHttpCall = httpCall;
        albumHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The same status string is shown as the toast text when the server rejects the
                // change.
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    // Any successful change reloads the whole list instead of editing albumsList
                    // locally.
                    getAlbums();
                } else {
                    Toast.makeText(WonderfulPhotoActivity.this, status, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A call cancelled in onDestroy also ends here; the check keeps that call from
                // showing a network toast.
                if (!call.isCanceled()) {
                    Toast.makeText(WonderfulPhotoActivity.this, "操作失败, 请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                // An expired session during a change is handed to restoreSession.
                restoreSession();
            }
        });
    }

    /**
     * Serialises any request model with Gson into a UTF-8 body for the ModifyName, ModifyCover and
     * Save calls.
     */
    private RequestBody toJson(Object object) {
        return RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(object));
    }

    private void showEditDialog(final Albums albums) {
        // Pre-filled with the current name; the trimmed text is sent, so leading and trailing
        // spaces are dropped.
        final EditText et_name = new EditText(this);
        et_name.setText(albums.getName());
        new AlertDialog.Builder(this).setTitle("编辑相册").setView(et_name)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ModifyAlbumName modifyAlbumName = new ModifyAlbumName();
                        modifyAlbumName.setId(albums.getID());
                        modifyAlbumName.setName(et_name.getText().toString().trim());
                        send(new HttpCall(PersistenceUtil.getSession(WonderfulPhotoActivity.this), "Album/ModifyName", toJson(modifyAlbumName), "put"));
                    }
                })
                .setNeutralButton("更换封面", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Setting modifyAlbumId before picking is what makes onImagePicked send
                        // ModifyCover instead of Save.
                        modifyAlbumId = albums.getID();
                        pickCover();
                    }
                }).show();
    }

    private void pickCover() {
        // Crop is fixed at a 1:1 aspect with a 600 by 600 output size.
        ImagePickerFragment imagePicker = new ImagePickerFragment.Builder(10).doCrop(1, 1).setOutputSize(600, 600, true, true).build();
        // Added with no container view under the tag "picker"; this activity implements the
        // picker's OnResultListener.
        getSupportFragmentManager().beginTransaction().add(imagePicker, "picker").commit();
    }

    @OnClick({R.id.tv_add})
    @Override
    public void onClick(View v) {
        final EditText et_name = new EditText(this);
        new AlertDialog.Builder(this).setTitle("相册名称").setView(et_name)
                .setPositiveButton("选择封面", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Kept in a field because the album is only saved after the cover upload
                        // finishes.
                        newAlbumName = et_name.getText().toString().trim();
                        // An empty or all-space name stops here, before the picker opens.
                        if (TextUtils.isEmpty(newAlbumName)) {
                            Toast.makeText(WonderfulPhotoActivity.this, "请输入相册名称", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Cleared so a cover edit started earlier does not turn this creation into
                        // a ModifyCover.
                        modifyAlbumId = null;
                        pickCover();
                    }
                }).show();
    }

    // 封面先上传, 再以上传路径新建相册或更换封面
    @Override
    public void onImagePicked(int requestCode, File... imageFiles) {
        LoadingViewShow();
        // Only the first picked file is uploaded.
        UploadFile.uploadFile(imageFiles[0], new UploadFile.OnUploadFileCallback() {
            @Override
            public void uploadSuccess(Object data) {
                LoadingViewDismiss();
                // Reads data.uploadPath from the upload reply; that server path, not the local
                // file, becomes the album cover.
                String cover = GsonUtil.getDataObject(data.toString()).getAsJsonObject().get("uploadPath").getAsString();
                String session = PersistenceUtil.getSession(WonderfulPhotoActivity.this);
                // Non-null means the edit dialog started this pick; null means the add flow, which
                // uses newAlbumName.
                if (modifyAlbumId != null) {
                    ModifyAlbumCover modifyAlbumCover = new ModifyAlbumCover();
                    modifyAlbumCover.setId(modifyAlbumId);
                    modifyAlbumCover.setCover(cover);
                    send(new HttpCall(session, "Album/ModifyCover", toJson(modifyAlbumCover), "put"));
                } else {
                    SaveAlbumsApi saveAlbumsApi = new SaveAlbumsApi();
                    saveAlbumsApi.setName(newAlbumName);
                    saveAlbumsApi.setCover(cover);
                    // Save uses the HttpCall constructor that takes a boolean in place of a method
                    // string, unlike the put calls.
                    send(new HttpCall(session, "Album/Save", toJson(saveAlbumsApi), false));
                }
            }

            @Override
            public void uploadFail(Object data) {
                // The loading view is dismissed on both outcomes before anything else is shown.
                LoadingViewDismiss();
                Toast.makeText(WonderfulPhotoActivity.this, R.string.upload_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A failed pick does nothing; newAlbumName and modifyAlbumId keep their values until a dialog
     * sets them again.
     */
    @Override
    public void onImagePickError(int requestCode, ImagePickerFragment.Error error) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; every item still reaches the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both pending calls are cancelled; send's onFailure checks isCanceled, so a cancelled
        // change shows no network toast.
        if (getAlbumsHttpCall != null)
            getAlbumsHttpCall.cancel();
        if (albumHttpCall != null)
            albumHttpCall.cancel();
        // Unbinding last clears the bound view fields.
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
}
