package info.valmelin.dzmp.page.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Comment;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.widget.Star;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 评价: stars and text for the first product of a received order, posted as a Comment; a posted
 * review answers ResultFeedback (201).
 */
public class EditFeedbackActivity extends LoadingViewBaseActivity {

    public static final int ResultFeedback = 201;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_product)
    ImageView iv_product;
    @Bind(R.id.star)
    Star star;
    @Bind(R.id.et_content)
    EditText et_content;

    private HttpCall addCommentHttpCall;

    public static void startIntentFragment(Fragment fragment, String productPicture, String productID, String orderID, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), EditFeedbackActivity.class);
        intent.putExtra("productPicture", productPicture);
        intent.putExtra("productID", productID);
        intent.putExtra("orderID", orderID);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_feedback);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle("评价");
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + getIntent().getStringExtra("productPicture"), iv_product);
        star.setStar(0);
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        String content = et_content.getText().toString().trim();
        if (star.getStar().equals("0")) {
            Toast.makeText(this, "请给商品评分", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingViewShow();
        Comment comment = new Comment();
        comment.setOrderId(getIntent().getStringExtra("orderID"));
        comment.setProductId(getIntent().getStringExtra("productID"));
        comment.setScore(star.getStar());
        comment.setContent(content);
        comment.setCommentUserId(PersistenceUtil.getUserDetailInfo(this).getID());
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(comment));
        addCommentHttpCall = new HttpCall(PersistenceUtil.getSession(this), "ProductComment/AddComment", body, false);
        addCommentHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Toast.makeText(EditFeedbackActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                    setResult(ResultFeedback);
                    finish();
                } else {
                    Toast.makeText(EditFeedbackActivity.this, status, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
                if (!call.isCanceled()) {
                    Toast.makeText(EditFeedbackActivity.this, "评价提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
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
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (addCommentHttpCall != null) addCommentHttpCall.cancel();
        ButterKnife.unbind(this);
        super.onDestroy();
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
}
