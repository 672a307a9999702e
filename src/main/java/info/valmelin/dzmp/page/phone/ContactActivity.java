/*
 * Shows one contact that arrives as a string array, where index 0 is the name and index 1 is the
 * phone number. onCreate reads the array, sets the layout, binds the views and fills them. Clicks
 * on two rows go to onClick: one opens a dialog asking whether to call the number, the other opens
 * SinglePhoneActivity with the number. The login and loading callbacks that the base class
 * requires are left empty here.
 */
package info.valmelin.dzmp.page.phone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.MakePhoneCallDialogFragment;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

public class ContactActivity extends LoadingViewBaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    private String[] contacts;

    /**
     * The array needs at least two elements, because onCreate reads indexes 0 and 1 without
     * checking; a shorter or missing array throws when the screen opens.
     */
    public static void startIntent(Activity context, String[] contacts) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("contacts", contacts);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contacts = getIntent().getStringArrayExtra("contacts");
        setContentView(R.layout.activity_contact);
        // This must come after setContentView, since binding looks up the views in the layout it
        // inflated.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);

        name.setText(contacts[0]);
        tv_phone.setText(contacts[1]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back key; the result of the superclass method
            // is still returned.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    protected void onDestroy() {
        // This clears the bound view fields before the superclass tears the activity down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.ll_phone, R.id.ll_singlephone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                // The dialog is shown with a null tag, so repeated taps can stack several dialogs.
                MakePhoneCallDialogFragment.newInstance("是否拨打电话", contacts[1]).show(getSupportFragmentManager(), null);
                break;
            case R.id.ll_singlephone:
                Intent intent = new Intent(this, SinglePhoneActivity.class);
                // SinglePhoneActivity reads the number under the "phone" key.
                intent.putExtra("phone", contacts[1]);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
