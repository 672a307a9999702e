/*
 * Lists the phone's call log, newest first, so the user can call back. Loading waits for
 * READ_CALL_LOG when needed, using request code 101, and runs once that request is granted. A tap
 * stores the record and shows ChooseDialogFragment. The public callToSingle and callToMain then
 * use the stored number to call through the app's own line or through the phone.
 */
package info.valmelin.dzmp.fragment.phone;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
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
import info.valmelin.dzmp.model.CallHistory;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.phone.SinglePhoneActivity;
import info.valmelin.dzmp.page.user.WxBindPhoneActivity;
import info.valmelin.dzmp.view.ChooseDialogFragment;
import info.valmelin.dzmp.view.adapter.phone.HistoryAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通话记录: 手机通话记录(最新在前), 点击选择专线拨打或手机拨打
 */
public class HistoryFragment extends Fragment {

    @Bind(R.id.rv_history)
    RecyclerView rv_history;

    private HistoryAdapter adapter;
    /**
     * Click positions index straight into this list, so it must stay in the order the adapter
     * shows it.
     */
    private List<CallHistory> callHistories = new ArrayList<>();
    /**
     * The last tapped record; it stays null until the first tap, and while it is null both call
     * methods do nothing.
     */
    private CallHistory callHistory;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_history, container, false);
        ButterKnife.bind(this, view);
        adapter = new HistoryAdapter(getContext());
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int id) {
                callHistory = callHistories.get(position);
                ChooseDialogFragment.newInstance().show(getChildFragmentManager(), null);
            }
        });
        rv_history.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_history.setAdapter(adapter);
        // Below API 23 permissions are granted at install time, so the runtime check only applies
        // on newer versions.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG}, 101);
        } else {
            getCallHistory();
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial nothing is loaded and the list stays empty.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getCallHistory();
        }
    }

    /**
     * 读取手机通话记录; 时长以秒显示
     */
    private void getCallHistory() {
        // Clearing first means a second load, such as when the view is rebuilt, doesn't duplicate
        // rows.
        callHistories.clear();
        // DEFAULT_SORT_ORDER sorts by date descending, which puts the most recent call first.
        Cursor cursor = getContext().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        if (cursor != null) {
            // The format is built once per load and renders dates to the minute on a 24-hour
            // clock, in the device's default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            while (cursor.moveToNext()) {
                // DURATION counts seconds and is shown with a "秒" suffix, e.g. 75 becomes "75秒".
                callHistories.add(new CallHistory(cursor.getString(0), cursor.getString(1),
                        format.format(new Date(cursor.getLong(2))), cursor.getLong(3) + "秒"));
            }
            cursor.close();
        }
        adapter.setData(callHistories);
        adapter.notifyDataSetChanged();
    }

    //专线拨打
    public void callToSingle() {
        if (callHistory != null) {
            UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
            if (userDetailInfo != null) {
                // A logged-in user without a bound phone is sent to bind one instead of calling;
                // with no logged-in user nothing happens.
                if (TextUtils.isEmpty(userDetailInfo.getPhone())) {
                    startActivity(new Intent(getContext(), WxBindPhoneActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), SinglePhoneActivity.class);
                    intent.putExtra("phone", callHistory.getNumber());
                    startActivity(intent);
                }
            }
        }
    }

    //手机拨打
    public void callToMain() {
        // Records with an empty number are skipped, so the dialog only ever receives a number to
        // dial.
        if (callHistory == null || TextUtils.isEmpty(callHistory.getNumber())) {
            return;
        }
        MakePhoneCallDialogFragment.newInstance("", callHistory.getNumber()).show(getChildFragmentManager(), null);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears rv_history while the view is being torn down.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
