package info.valmelin.dzmp.page.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.EditGroupNotify;
import info.valmelin.dzmp.model.GroupNotify;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UploadFile;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.GroupNotifyImageListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 发布 / 编辑群通知: 有id时先加载该通知再修改, 无id时新建; 成功后setResult(10002)
 */
public class EditOrAddGroupNotifyActivity extends LoadingViewBaseActivity implements ImagePickerFragment.OnResultListener, GroupNotifyImageListView.OnGroupNotifyItemClick {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.et_signature)
    EditText et_signature;
    @Bind(R.id.cb_sign_up)
    CheckBox cb_sign_up;
    @Bind(R.id.gl_imgs)
    GroupNotifyImageListView gl_imgs;

    private String id;
    private List<GroupNotify.GroupNoticeImgsBean> imgs = new ArrayList<>();
    private HttpCall getGroupNotifyHttpCall, saveHttpCall;

    public static void startIntent(Fragment fragment, String id) {
        Intent intent = new Intent(fragment.getContext(), EditOrAddGroupNotifyActivity.class);
        intent.putExtra("id", id);
        fragment.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_edit_group_notify);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle(id == null ? "发布通知" : "编辑通知");
        gl_imgs.setData(imgs);
        gl_imgs.setOnGroupNotifyItemClick(this);
        gl_imgs.notifyItemDataChanged();
        if (id != null)
            getGroupNotify();
    }

    private void getGroupNotify() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        getGroupNotifyHttpCall = new HttpCall(PersistenceUtil.getSession(this), "GroupNotice/GetGroupNotice", params, "Get");
        getGroupNotifyHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    GroupNotify groupNotify = new Gson().fromJson(GsonUtil.getDataObject(response.body()), GroupNotify.class);
                    if (groupNotify == null)
                        return;
                    et_title.setText(groupNotify.getTitle());
                    et_content.setText(groupNotify.getContent());
                    et_signature.setText(groupNotify.getSignature());
                    cb_sign_up.setChecked("true".equals(groupNotify.getIsSignUp()));
                    if (groupNotify.getGroupNoticeImgs() != null) {
                        imgs.addAll(groupNotify.getGroupNoticeImgs());
                        gl_imgs.notifyItemDataChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(EditOrAddGroupNotifyActivity.this, "加载通知失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    private void save() {
        String title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        EditGroupNotify editGroupNotify = new EditGroupNotify();
        editGroupNotify.setId(id);
        editGroupNotify.setTitle(title);
        editGroupNotify.setContent(et_content.getText().toString());
        editGroupNotify.setSignature(et_signature.getText().toString());
        editGroupNotify.setIsSignUp(String.valueOf(cb_sign_up.isChecked()));
        List<GroupNotify.GroupNoticeImgsBean> images = gl_imgs.getImages();
        editGroupNotify.setGroupNoticeImgs(images);
        // 第一张图作封面
        editGroupNotify.setCoverImg(images.isEmpty() ? "" : images.get(0).getImg());
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(editGroupNotify));
        String session = PersistenceUtil.getSession(this);
        saveHttpCall = id == null ? new HttpCall(session, "GroupNotice/Save", body, false) : new HttpCall(session, "GroupNotice/Modify", body, "put");
        LoadingViewShow();
        saveHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    setResult(10002);
                    finish();
                } else {
                    Toast.makeText(EditOrAddGroupNotifyActivity.this, status, Toast.LENGTH_SHORT).show();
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

    @Override
    public void onAddGroupNotifyItem() {
        ImagePickerFragment imagePicker = new ImagePickerFragment.Builder(10).setOutputSize(600, 600, true).build();
        getSupportFragmentManager().beginTransaction().add(imagePicker, "picker").commit();
    }

    @Override
    public void onGroupNotifyItemClick() {

    }

    @Override
    public void onRemoveGroupNotifyItem() {
        // 删除后重排, 让每张图的删除按钮对应新的位置
        gl_imgs.notifyItemDataChanged();
    }

    // 图片先上传, 以上传路径加入通知图片
    @Override
    public void onImagePicked(int requestCode, File... imageFiles) {
        LoadingViewShow();
        UploadFile.uploadFile(imageFiles[0], new UploadFile.OnUploadFileCallback() {
            @Override
            public void uploadSuccess(Object data) {
                LoadingViewDismiss();
                gl_imgs.addImg(GsonUtil.getDataObject(data.toString()).getAsJsonObject().get("uploadPath").getAsString());
            }

            @Override
            public void uploadFail(Object data) {
                LoadingViewDismiss();
                Toast.makeText(EditOrAddGroupNotifyActivity.this, R.string.upload_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onImagePickError(int requestCode, ImagePickerFragment.Error error) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_save:
                save();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getGroupNotifyHttpCall != null)
            getGroupNotifyHttpCall.cancel();
        if (saveHttpCall != null)
            saveHttpCall.cancel();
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
