/*
 * Hosts the dial pad, contacts and history fragments under three tabs in one container. onCreate
 * adds the dial pad first and records it as showing. Each tab tap updates the selected states and
 * asks showCurrentFragment to switch to that tab's fragment. The dial pad fragment is also told
 * when the screen starts and stops.
 */
package info.valmelin.dzmp.page.phone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.phone.ContactsFragment;
import info.valmelin.dzmp.fragment.phone.HistoryFragment;
import info.valmelin.dzmp.fragment.phone.PhoneNumberFragment;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

/**
 * 通讯: 拨号、联系人、通话记录三个标签
 */
public class PhoneHomeActivity extends LoadingViewBaseActivity implements View.OnClickListener {

    @Bind(R.id.tab_number)
    TextView tab_number;
    @Bind(R.id.tab_contacts)
    TextView tab_contacts;
    @Bind(R.id.tab_history)
    TextView tab_history;

    /**
     * All three fragments are created with the activity and reused on every tab switch, so their
     * state lasts between taps.
     */
    private PhoneNumberFragment numberFragment = new PhoneNumberFragment();
    private ContactsFragment contactsFragment = new ContactsFragment();
    private HistoryFragment historyFragment = new HistoryFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_home);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        // showCurrentFragment hides showingFragment, so the keypad is added as the first one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager still holds the old container fragments. Removing
        // them in the same transaction keeps them from stacking under the new dial pad.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored != null && restored.getId() == R.id.fl_container) {
                    transaction.remove(restored);
                }
            }
        }
        // commit is asynchronous, so the fragment attaches later; showingFragment is set now so
        // the first tab switch hides it.
        transaction.add(R.id.fl_container, numberFragment).commit();
        showingFragment = numberFragment;
        tab_number.setSelected(true);
    }

    @OnClick({R.id.tab_number, R.id.tab_contacts, R.id.tab_history})
    @Override
    public void onClick(View v) {
        // Exactly one tab ends up selected, compared by view identity.
        tab_number.setSelected(v == tab_number);
        tab_contacts.setSelected(v == tab_contacts);
        tab_history.setSelected(v == tab_history);
        // Any view other than contacts or history falls back to the dial pad.
        Fragment fragment = v == tab_contacts ? contactsFragment : v == tab_history ? historyFragment : numberFragment;
        showCurrentFragment(fragment, R.id.fl_container);
    }

    // 广告轮播随页面暂停/恢复
    @Override
    protected void onStart() {
        super.onStart();
        numberFragment.notifyOnResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        numberFragment.notifyOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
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
