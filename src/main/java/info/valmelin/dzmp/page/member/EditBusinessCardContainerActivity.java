package info.valmelin.dzmp.page.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.member.BusinessCardEditFragment;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hosts BusinessCardEditFragment for my card: edit mode when GetMyBusinessCard returns a card,
 * save mode (first card) otherwise. Save submits; success finishes with result 101 so the card
 * screen reloads.
 */
public class EditBusinessCardContainerActivity extends LoadingViewBaseActivity
        implements BusinessCardEditFragment.OnEditBusinessCard, ImagePickerFragment.OnResultListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private BusinessCardEditFragment editBusinessCardFragment;
    private HttpCall getMyBusinessCardHttpCall;

    /**
     * Started for a result, which the calling fragment reads in its onActivityResult.
     */
    public static void startIntent(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), EditBusinessCardContainerActivity.class), 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_business_card_container);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getMyBusinessCard();
    }

    private void getMyBusinessCard() {
        LoadingViewShow();
        getMyBusinessCardHttpCall = new HttpCall(PersistenceUtil.getSession(this),
                "BusinessCard/GetMyBusinessCard", new HashMap<String, String>(), "Get");
        getMyBusinessCardHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                BusinessCardInfo info = null;
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    info = new Gson().fromJson(GsonUtil.getDataObject(response.body()), BusinessCardInfo.class);
                }
                editBusinessCardFragment = info == null ? BusinessCardEditFragment.newInstance() : BusinessCardEditFragment.newInstance(info);
                replaceFragment(editBusinessCardFragment);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_save:
                // Nothing to submit until the card has loaded.
                if (editBusinessCardFragment != null) {
                    editBusinessCardFragment.editBusinessCard();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEditBusinessCardSuccess() {
        setResult(101);
        finish();
    }

    @Override
    public void onSaveBusinessCardSuccess() {
        setResult(101);
        finish();
    }

    @Override
    public void onEditBusinessCardFail() {

    }

    @Override
    public void onSaveBusinessCardFail() {

    }

    /**
     * The picker is hosted by the edit fragment, which gets the picked files; only errors come
     * here.
     */
    @Override
    public void onImagePicked(int requestCode, File... imageFiles) {

    }

    @Override
    public void onImagePickError(int requestCode, ImagePickerFragment.Error error) {

    }

    @Override
    public void onLoginSuccess() {
        getMyBusinessCard();
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getMyBusinessCardHttpCall != null) {
            getMyBusinessCardHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }
}
