/*
 * Form screen for creating a new delivery address or editing the one passed in. A null myAddress
 * selects add mode, and a non-null one prefills the fields. The save menu item validates the
 * inputs and posts to Address.AddAddress or Address.UpdateAddress. On a success status the
 * activity returns a result and finishes. The province, city and county come only from the pick
 * dialog or the existing address, and they are kept in fields separate from the displayed text.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyAddress;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.AddressPickTask;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AddMyAddressActivity extends LoadingViewBaseActivity implements View
        .OnClickListener {
    /**
     * Kept so that onDestroy can cancel it and the loading dialog can abort it when dismissed.
     */
    private HttpCall addAddressHttpCall;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.et_address)
    EditText et_address;
    
    /**
     * country holds the county name and is sent as Area. All three stay null in add mode until a
     * region is picked.
     */
    private String province,city,country;
    private MyAddress myAddress;
    
    /**
     * The caller gets the outcome in onActivityResult under requestCode. Add mode returns 7504,
     * and edit mode returns RESULT_CANCELED with the edited address.
     */
    public static void startIntentForResult(Activity S,MyAddress myAddress,int requestCode){
        Intent intent = new Intent(S,AddMyAddressActivity.class);
        intent.putExtra("myaddress",myAddress);
        S.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myAddress = getIntent().getParcelableExtra("myaddress");
        setContentView(R.layout.activity_add_my_address);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar();
        if (myAddress != null){
            province = myAddress.getProvince();
            city = myAddress.getCity();
            country = myAddress.getArea();
            et_name.setText(myAddress.getName());
            et_phone.setText(myAddress.getPhone());
            // The prefilled text separates the parts with spaces, but a fresh pick sets them
            // without separators. Only the non-empty check in addAddress reads this text.
            tv_address.setText(myAddress.getProvince()+" "+myAddress.getCity()+" "+myAddress.getArea());
            et_address.setText(myAddress.getAddress());
        }
    }

    private void initActionBar() {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_save:
                addAddress();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: name, phone, phone length, street
     * address, region. The phone must be exactly 11 characters, so 1380013800 (10 digits) is
     * rejected.
     */
    private void addAddress() {
        final String name = et_name.getText().toString().trim();
        final String phone = et_phone.getText().toString().trim();
        final String address = et_address.getText().toString().trim();
        final String add = tv_address.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        } 
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if(phone.length()!=11){
            Toast.makeText(this,"手机号码输入不正确",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(add)) {
            Toast.makeText(this, "请选择省市区", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading view appears only after validation passes, so a failed check shows just its
        // toast.
        LoadingViewShow();
        final Map<String, String> map = new HashMap<>();
        map.put("Province", province);
        map.put("City", city);
        map.put("Area", country);
        map.put("Address", address);
        map.put("Name", name);
        map.put("Phone", phone);
        // Only edits send ID and IsDefault, so the server can tell which record to update and keep
        // its default flag.
        if (myAddress != null){
            map.put("ID",myAddress.getID());
            map.put("IsDefault",myAddress.getIsDefault());
        }
        addAddressHttpCall = new HttpCall(PersistenceUtil.getSession(this), myAddress == null?   
                "Address.AddAddress" : "Address.UpdateAddress", map,
                "Post");
        addAddressHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(final Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                final String json = response.body();
                // A non-success status closes the loading view but leaves the screen open with no
                // message.
                if (Utils.checkStatus(GsonUtil.getStatus(json))) {
                    Toast.makeText(AddMyAddressActivity.this, myAddress== null? 
                            "添加成功" : "编辑成功", Toast.LENGTH_SHORT).show();
                    if (myAddress == null){
                        // In add mode the data object is the new record's id. When it is null, no
                        // result is set and finish returns the default cancelled result.
                        JsonElement dataObject = GsonUtil.getDataObject(json);
                        if (dataObject != null) {
                            UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(AddMyAddressActivity.this);
                            // Without cached user details the caller still gets 7504, but no
                            // address comes with it.
                            if (userDetailInfo == null) {
                                setResult(7504);
                            } else {
                                MyAddress addAddress = new MyAddress();
                                addAddress.setID(dataObject.getAsString());
                                addAddress.setPhone(phone);
                                addAddress.setAddress(address);
                                addAddress.setName(name);
                                addAddress.setArea(country);
                                addAddress.setCity(city);
                                // A newly added address is always reported as not the default.
                                addAddress.setIsDefault("false");
                                addAddress.setProvince(province);
                                addAddress.setUserID(userDetailInfo.getID());
                                Intent intent = new Intent();
                                intent.putExtra("myaddress", addAddress);
                                setResult(7504, intent);
                            }
                        }
                    }else {
                        myAddress.setProvince(province);
                        myAddress.setCity(city);
                        myAddress.setArea(country);
                        myAddress.setAddress(address);
                        myAddress.setName(name);
                        myAddress.setPhone(phone);
                        Intent intent = new Intent();
                        intent.putExtra("myaddress", myAddress);
                        // Edit mode marks its result RESULT_CANCELED and puts the updated address
                        // in the intent. The caller tells edits from additions by this result
                        // code.
                        setResult(RESULT_CANCELED, intent);
                    }
                    finish();
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
                Toast.makeText(AddMyAddressActivity.this,
                        myAddress == null ? "添加失败" : "编辑失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加载menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //实例化menu布局  menu 是创建出来的menu
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // Inflating menu_save here is what makes the R.id.menu_save case in onOptionsItemSelected
        // reachable.
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    protected void onDestroy() {
        // The call is cancelled before unbind, so its callback cannot write to views that are
        // about to be cleared.
        if (addAddressHttpCall != null) {
            addAddressHttpCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        // Dismissing the loading dialog, for example with back, aborts the pending save request.
        if (addAddressHttpCall != null) {
            addAddressHttpCall.loadingViewBackCancel();
        }
    }

    @OnClick(R.id.ll_choose)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose:
                chooseCity();
                break;
        }
    }

    /**
     * Picks province, city and county in one dialog. The arguments to execute set the initial
     * selection. The three fields and tv_address change only when the user confirms a pick.
     */
    private void chooseCity() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {

            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                AddMyAddressActivity.this.province = province.getName();
                AddMyAddressActivity.this.city = city.getName();
                AddMyAddressActivity.this.country = county.getName();
                // The names are joined without spaces here, unlike the prefill in onCreate.
                tv_address.setText(province.getName()+city.getName()+county.getName());
            }
        });
        task.execute("北京市", "北京市", "东城区");
    }
}
