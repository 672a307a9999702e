/*
 * Downloads a file whose URL arrives in the launching intent, first making sure storage read and
 * write permissions are granted, and shows the download's progress in a dialog. onCreate registers
 * a local broadcast receiver, then either starts DownloadService at once or, on Android M and
 * later when a permission is missing, stores the URL and opens a permission screen for a result.
 * Both permission callbacks start the download from that stored URL. Progress broadcasts carrying
 * a Download object drive a horizontal ProgressDialog counted in kilobytes, and onDestroy
 * unregisters the receiver and cancels pending calls.
 */
package info.valmelin.dzmp.page;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.jalvato.common.activity.PermissionsActivity;
import com.jalvato.common.util.PermissionsChecker;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.download.Download;
import info.valmelin.dzmp.model.download.DownloadService;

import retrofit2.Call;

public class DownloadActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback  {
    /**
     * Broadcast action the receiver filters on; a sender must use this exact string for its
     * progress intents to reach the dialog.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Request code used to open the permission screen and matched in onActivityResult;
     * onRequestPermissionsResult compares against the same value written as the literal 4.
     */
    private static final int REQUEST_PERMISSION = 4; // 系统权限管理页面的参数
    static final String[] PERMISSIONS = new String[]{//所需要的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE  };
    private HttpCall httpCall;
    private HttpCall loginCall;
    private HttpCall userDetailCall;
    private Call<String> call;
    private LocalBroadcastManager bManager;
    /**
     * Runs on the main thread for each local progress broadcast, creating the dialog lazily.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {

                // A dialog is built whenever none is showing, so a broadcast that arrives after
                // the dialog closed at 100 percent opens a new one.
                if (dialog == null || !dialog.isShowing()) {
                    dialog = new ProgressDialog(DownloadActivity.this);
                    dialog.setProgressNumberFormat("%1d KB/%2d KB");
                    dialog.setTitle("下载");
                    dialog.setMessage("正在下载，请稍后...");
                    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    dialog.setCancelable(false);
                    dialog.show();
                }

                Download download = intent.getParcelableExtra("download");
                // Progress 100 closes the dialog; any other value updates max and progress.
                if (download.getProgress() == 100) {
                    dialog.dismiss();

                } else {
                    // Sizes are divided by 1024 with integer division before the int cast: a total
                    // of 1,500,000 gives a max of 1464.
                    int max=  (int)(download.getTotalFileSize()/1024);
                    int progress=  (int)(download.getCurrentFileSize()/1024);
                    dialog.setMax(max);
                    dialog.setProgress(progress);

                }
            }
        }
    };
    private ProgressDialog dialog;
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);

        // Uses the url field, which onCreate fills only on the path that asked for permissions;
        // otherwise it still holds the empty string.
        if(requestCode == 4){
            download(url);
        }

    }
    private String url="";
    private void download(String url) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", url);
        // On Android N (API 24) and later the service intent also carries the read-URI grant flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startService(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // This local variable shadows the url field; the field is written only when a permission
        // is missing.
        String url = getIntent().getStringExtra("url");
        // Registered before any download starts, so the receiver is in place before the service is
        // launched.
        registerReceiver();
        mPermissionsChecker = new PermissionsChecker(this);
        // Runtime permissions exist only from Android M (API 23); on older versions the download
        // starts immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                this.url=url;
                startPermissionsActivity();
            }else{
                download(url);
            }
        }else{
            download(url);
        }

    }


    private void startPermissionsActivity() {        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 1 from the permission screen starts the download from the
        // stored URL.
        if (requestCode == REQUEST_PERMISSION && resultCode != 1) download(url);
    }

    private void registerReceiver() {
        bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Returns this app's versionCode from the package manager, or 0 if the lookup throws.
     */
    private int getPackVersionCode(){
        String VersionName ="0";
        int VersionCode = 0;
        try {
            String pkName = this.getPackageName();
            VersionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            VersionCode = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionCode;
        } catch (Exception e) {
        }
        return VersionCode;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the same LocalBroadcastManager used in registerReceiver, then cancels
        // each call only if it is non-null.
        bManager.unregisterReceiver(broadcastReceiver);
        if (httpCall != null) {
            httpCall.cancel();
        }

        if (loginCall != null) {
            loginCall.cancel();
        }

        if (userDetailCall != null) {
            userDetailCall.cancel();
        }

        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }


}
