/*
 * Lists the phone's contacts sorted by pinyin initial. onCreateView sets up the list and either
 * loads right away or first requests READ_CONTACTS with code 101, then loads once that request is
 * granted. A tap stores the contact and opens ContactActivity with its name and number. The public
 * callToSingle and callToMain act later on that stored contact.
 */
package info.valmelin.dzmp.fragment.phone;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.MakePhoneCallDialogFragment;
import info.valmelin.dzmp.model.Contacts;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.PinYinComparator;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.phone.ContactActivity;
import info.valmelin.dzmp.page.phone.SinglePhoneActivity;
import info.valmelin.dzmp.page.user.WxBindPhoneActivity;
import info.valmelin.dzmp.view.adapter.phone.ContactsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录: 手机联系人按拼音首字母排序, 点击打开联系人名片
 */
public class ContactsFragment extends Fragment {

    @Bind(R.id.rv_contacts)
    RecyclerView rv_contacts;

    private ContactsAdapter adapter;
    /**
     * Click positions index straight into this list, so it must stay in the order the adapter
     * shows it.
     */
    private List<Contacts> contactsList = new ArrayList<>();
    /**
     * The last tapped contact; it stays null until the first tap, and while it is null both call
     * methods do nothing.
     */
    private Contacts contacts;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_contacts, container, false);
        ButterKnife.bind(this, view);
        adapter = new ContactsAdapter(getContext());
        adapter.setOnContactItemClickListener(new ContactsAdapter.OnContactItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                contacts = contactsList.get(position);
                ContactActivity.startIntent(getActivity(), new String[]{contacts.getName(), contacts.getPhone()});
            }
        });
        rv_contacts.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_contacts.setAdapter(adapter);
        // Below API 23 permissions are granted at install time, so the runtime check only applies
        // on newer versions.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 101);
        } else {
            getContacts();
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial nothing is loaded and the list stays empty.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getContacts();
        }
    }

    /**
     * 读取手机联系人; sort 为姓名首字的拼音首字母(大写), 非字母为 "#"
     */
    private void getContacts() {
        // Clearing first means a second load, such as when the view is rebuilt, doesn't duplicate
        // rows.
        contactsList.clear();
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                // Only the first character of the name is converted. A null or empty name, or any
                // result that isn't exactly one letter A–Z, is filed under "#"; e.g. a converted
                // "ab" becomes "AB", fails the check and lands under "#".
                String sort = TextUtils.isEmpty(name) ? "#" : Utils.getFirstSpell(name.substring(0, 1)).toUpperCase();
                contactsList.add(new Contacts(name, cursor.getString(1), sort.matches("[A-Z]") ? sort : "#"));
            }
            cursor.close();
        }
        // An unavailable cursor still reaches this point, so an empty sorted list is pushed to the
        // adapter.
        Collections.sort(contactsList, new PinYinComparator());
        adapter.setData(contactsList);
        adapter.notifyDataSetChanged();
    }

    //专线拨打
    public void callToSingle() {
        if (contacts != null) {
            UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
            if (userDetailInfo != null) {
                // A logged-in user without a bound phone is sent to bind one instead of calling;
                // with no logged-in user nothing happens.
                if (TextUtils.isEmpty(userDetailInfo.getPhone())) {
                    startActivity(new Intent(getContext(), WxBindPhoneActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), SinglePhoneActivity.class);
                    intent.putExtra("phone", contacts.getPhone());
                    startActivity(intent);
                }
            }
        }
    }

    //手机拨打
    public void callToMain() {
        if (contacts == null || TextUtils.isEmpty(contacts.getPhone())) {
            return;
        }
        // The dialog is attached to the child fragment manager, so it belongs to this fragment.
        MakePhoneCallDialogFragment.newInstance("", contacts.getPhone()).show(getChildFragmentManager(), null);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears rv_contacts while the view is being torn down.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
