package info.valmelin.dzmp.page.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Express;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.ChooseExpressAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 填写快递: pick a carrier from ExpressTrace.GetExpressData and type the tracking number; the
 * caller gets "expressName", "expressCode" and "expressNum" back.
 */
public class InputExpressActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_express)
    RecyclerView rv_express;
    @Bind(R.id.et_express_no)
    EditText et_express_no;

    private ArrayList<Express> expresses = new ArrayList<>();
    private ChooseExpressAdapter adapter;
    private int choosePosition = -1;
    private HttpCall expressHttpCall;

    public static void fragmentStartIntentForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), InputExpressActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_express);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle("填写快递单号");
        adapter = new ChooseExpressAdapter(this);
        adapter.setData(expresses);
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int id) {
                // Single choice: the previous carrier is unchecked.
                if (choosePosition != -1) {
                    expresses.get(choosePosition).setChecked(false);
                    adapter.notifyItemChanged(choosePosition);
                }
                expresses.get(position).setChecked(true);
                adapter.notifyItemChanged(position);
                choosePosition = position;
            }
        });
        rv_express.setLayoutManager(new LinearLayoutManager(this));
        rv_express.setAdapter(adapter);
        getExpresses();
    }

    private void getExpresses() {
        LoadingViewShow();
        expressHttpCall = new HttpCall("ExpressTrace.GetExpressData", new HashMap<String, String>(), "Get");
        expressHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    ArrayList<Express> list = new Gson().fromJson(GsonUtil.getDataObject(response.body()), new TypeToken<ArrayList<Express>>() {
                    }.getType());
                    if (list != null) expresses.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
                Toast.makeText(InputExpressActivity.this, "获取物流信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        String number = et_express_no.getText().toString().trim();
        if (choosePosition == -1) {
            Toast.makeText(this, "请选择快递公司", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "快递单号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("expressName", expresses.get(choosePosition).getName());
        intent.putExtra("expressCode", expresses.get(choosePosition).getCode());
        intent.putExtra("expressNum", number);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (expressHttpCall != null) expressHttpCall.cancel();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        if (expressHttpCall != null) expressHttpCall.loadingViewBackCancel();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
