/*
 * Starts an external payment plugin app, for payment or for authentication, by intent and keeps a
 * copy of the plugin's installer in the app's assets. Every public start method builds an intent
 * on the action chosen by IndexPlugin, which also picks the package and installer name from the
 * parallel arrays, and then hands it to startPlugin. startPlugin copies the bundled installer to
 * the cache, compares its version with the installed plugin, and either launches the plugin for a
 * result or shows an install prompt. The returned int tells the caller which path ran, and results
 * arrive in onActivityResult under REQUESTCODE or REQUESTCODE_AUTH.
 */
package info.valmelin.dzmp.model.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.allinpay.appayassistex.APFileProvider;
import com.allinpay.appayassistex.APPayAssistEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppayAssistExUtil extends APPayAssistEx{
    /**
     * 认证结果键
     */
    public static final String KEY_AUTH_RES = "allinpay_auth_res";
    /**
     * 支付结果键
     */
    public static final String KEY_PAY_RES = "allinpay_pay_res";
    /**
     * 支付请求代码
     */
    public static final int REQUESTCODE     = 1356;
    /**
     * 快捷工具认证请求代码
     */
    public static final int REQUESTCODE_AUTH = REQUESTCODE + 1;
    /**
     * 快捷工具应答码--成功
     */
    public static final byte RESPONSE_SUCCESS = 0x00;
    /**
     * 快捷工具应答码--失败
     */
    public static final byte RESPONSE_FAIL = 0x01;
    /**
     * 快捷工具应答码--取消
     */
    public static final byte RESPONSE_CANCEL = -0x01;
    /**
     * 成功标记码
     */
    public static final String RES_SUCCESS = "allinpay_pay_success";
    /**
     * 失败标记码
     */
    public static final String RES_FAIL = "allinpay_pay_fail";

    /**
     * 认证 成功标记码
     */
    public static final String RES_AUTH_SUCCESS = "0";
    /**
     * 认证 失败标记码
     */
    public static final String RES_AUTH_FAIL = "1";
    /**
     * 认证 取消标记码
     */
    public static final String RES_AUTH_CANCEL = "-1";
    /**
     * 绑卡成功标识
     */
    public static final String RES_SUCCESS_BIND = "allinpay_bind_success";
    /**
     * 绑卡失败标识
     */
    public static final String RES_FAIL_BIND    = "allinpay_bind_fail";
    /**
     * 获取绑卡列表成功
     */
    public static final String RES_SUCCESS_CARDLIST = "allinpay_cardList_success";
    /**
     * 获取绑卡列表失败
     */
    public static final String RES_FAIL_CARDLIST    = "allinpay_cardList_fail";

    /**
     * 不需要弹出安装对话框
     */
    public static final int START_SUCCESS = 0;
    /**
     * 启动失败
     */
    public static final int START_FAIL = -1;
    /**
     * 弹出安装对话框
     */
    public static final int NOT_INSTALL = -2;

    /**
     * 是否检查更新
     */
    private static final boolean isCheckUpdate =true;


    /**
     * 生产模式
     */
    public static final String MODE_PRODUCT="00";


    /**
     * 测试模式
     */
    public static final String MODE_DEBUG="01";

    /*******************************插件参数*********************************/
    /**
     * 插件包名
     */
    private static final String[] PackageName = {"com.allinpay.appayassistex","com.allinpay.appayassistex.uygur","com.allinpay.appayassistex.pos"};
    /**
     * APK文件名
     */
    private static final String[] ApkName = {"APPayAssistEx","APPayAssistEx_Uygur","APPayAssistEx_POS"};
    /**
     * action
     */
    private static final String[] Action={"intent.allinpay.appayassistex","intent.allinpay.appayassistex.uygur","intent.allinpay.appayassistex.pos"};
    /**
     * 0：调用支付插件的程序包名对应的位置
     * 0：com.allinpay.appayassistex（银行插件）
     * 1：com.allinpay.appayassistex.uygur（维语插件）
     * 2：com.allinpay.appayassistex.pos,（小蓝牙插件）
     */
    public static int IndexPlugin=0;//选择调用支付插件的程序包名对应的位置
    /**
     * 快捷工具认证
     * @param activity
     * @param extra_bundle
     * @param mode    启动环境  生产环境：MODE_PRODUCT  测试环境：MODE_DEBUG
     * @return
     */
    public  static int startAuth(Activity activity, String extra_bundle, String mode){
        // Delegates with a null server address, which is then put into the intent as a null extra.
        return startAuth(activity, extra_bundle, mode, null);
    }
    /**
     * 快捷工具认证
     * @param activity
     * @param extra_bundle
     * @param mode    启动环境  生产环境：MODE_PRODUCT  测试环境：MODE_DEBUG
     * @param hostAddress  服务器地址
     * @return
     */
    public  static int startAuth(Activity activity, String extra_bundle, String mode, String hostAddress){

        // A null activity or null or empty data skips the launch entirely and returns START_FAIL
        // without showing any dialog.
        if (activity != null && !TextUtils.isEmpty(extra_bundle)) {
            // IndexPlugin must be 0, 1 or 2 here, because it indexes the three parallel arrays
            // Action, PackageName and ApkName.
            Intent intent = new Intent(Action[IndexPlugin]);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("authData", extra_bundle.toString());
            intent.putExtra("mode", mode);
            intent.putExtra("hostAddress", hostAddress);
            // The authority comes from the plugin package, e.g.
            // "com.allinpay.appayassistex.fileProvider" for index 0, and REQUESTCODE_AUTH (1356 +
            // 1 = 1357) keeps authentication results apart from payment results.
            return startPlugin(activity,PackageName[IndexPlugin]+".fileProvider",intent,REQUESTCODE_AUTH);
        } else {
            return START_FAIL;
        }
    }

    /**
     * 开启支付
     * @param activity    支付应用的Activity实例
     * @param data  插件数据
     * @param mode  启动环境  生产环境：MODE_PRODUCT  测试环境：MODE_DEBUG
     * @param hostAddress   服务器地址
     * @return 返回码表示，0表示正常启动，-2表示需要安装一个支付插件
     */
    public static int startPayForTest(Activity activity, String data, String mode, String hostAddress) {
        // mode is passed through as given; only the authority is filled in from the selected
        // plugin package.
        return startPay(activity, data, mode, hostAddress,PackageName[IndexPlugin]+".fileProvider");
    }
    /**
     * 开启支付
     * @param activity    支付应用的Activity实例
     * @param data  插件数据
     * @param mode  启动环境  生产环境：MODE_PRODUCT  测试环境：MODE_DEBUG
     * @param authority   文件共享的权限
     * @return 返回码表示，0表示正常启动，-2表示需要安装一个支付插件
     */
    public static int startPay(Activity activity, String data, String mode,String authority) {
        // Passes a null hostAddress and keeps the caller-supplied authority.
        return startPay(activity, data, mode,null, authority);
    }
    /**
     * 快捷工具支付
     * @param activity
     * @param data
     * @param mode  启动环境  生产环境：MODE_PRODUCT  测试环境：MODE_DEBUG
     * @return
     */
    public static int startPay(Activity activity, String data, String mode){
        // Fills in both hostAddress (null) and the authority from the selected plugin package.
        return startPay(activity, data, mode,null, PackageName[IndexPlugin]+".fileProvider");
    }

    /**
     * 快捷工具支付
     * @param activity
     * @param data
     * @param mode  启动环境  生产环境：MODE_PRODUCT  测试环境：MODE_DEBUG
     * @param hostAddress    服务器地址
     * @param authority        文件共享的权限（必须写唯一的）
     * @return
     */
    public static int startPay(Activity activity, String data,String mode,String hostAddress,String authority) {
        // Uses the same guard as startAuth: a missing activity or empty payment data returns
        // START_FAIL and nothing is shown.
        if (activity != null && !TextUtils.isEmpty(data)) {
            Intent intent = new Intent(Action[IndexPlugin]);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("payData", data.toString());
            intent.putExtra("mode", mode);
            intent.putExtra("hostAddress", hostAddress);
            // Here the caller chooses the authority; it is used only if an install prompt appears,
            // to build the content URI for the copied installer.
            return startPlugin(activity,authority,intent,REQUESTCODE);
        } else {
            return START_FAIL;
        }
    }
    /**
     * 获取程序文件缓存路径
     *
     * @param context
     * @return
     */
    public static File getDiskCacheDir(Context context) {

        boolean sdCardExist =  Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());//判断sd卡是否存在

        // The internal cache is used only when external storage is both unmounted and removable;
        // in every other case the external cache dir is returned, which Android may report as
        // null.
        if (!sdCardExist && Environment.isExternalStorageRemovable()) {
            // 外部存储不可用时使用内部缓存目录
            return context.getCacheDir();
        }
        return context.getExternalCacheDir();
    }
    /**
     * 拉起插件
     * @param activity
     * @param intent
     * @param requestcode
     * @return
     */
    private static int startPlugin(Activity activity, String authority,Intent intent, int requestcode){
        // Every launch, whether authentication or payment, carries the caller's own package name
        // as merchBundleId.
        intent.putExtra("merchBundleId", activity.getPackageName());
        // Stays START_FAIL unless one of the branches below sets another code.
        int start = START_FAIL;

        String payApkFile = ApkName[IndexPlugin] +".apk";
        File diskCacheDir = getDiskCacheDir(activity);
        // A null cache dir leaves apkPath null, which makes the copy below fail and sends control
        // to the direct-launch branch.
        String mApkCacheDir = null==diskCacheDir ? null :diskCacheDir.getAbsolutePath();//缓存路径
        String apkPath = TextUtils.isEmpty(mApkCacheDir) ? null : (mApkCacheDir+"/" + payApkFile);
        // 拷贝安装包
        if (copyApkFromAssets(activity, payApkFile, apkPath)) {//程序apk路径
            // 获取文件读写权限
            try {
                // Sets mode 644 on the copied file so that another app can read it; the chmod
                // process is started but not waited for, and a failure to start it is only logged.
                ProcessBuilder builder = new ProcessBuilder(new String[] {
                        "chmod", "644", apkPath
                });
                builder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (isCheckUpdate){//是否检查更新
                PackageManager pm = activity.getPackageManager();
                // Reads the version from the copied installer file itself without installing it.
                PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                        PackageManager.GET_ACTIVITIES);
                int cur_version = info.versionCode;//当前版本
                try {
                    // getPackageInfo throws when the plugin package is not installed, and the
                    // catch below turns that into the install prompt.
                    PackageInfo pi = activity.getApplicationContext()
                            .getPackageManager()
                            .getPackageInfo(PackageName[IndexPlugin], 0);
                    int old_version = pi.versionCode;
                    // For example, installed version 5 against bundled version 6 shows the upgrade
                    // prompt and returns NOT_INSTALL without launching; an equal or newer
                    // installed version launches directly.
                    if (old_version < cur_version) {
                        installApk(activity, authority, "发现新版本通联支付插件，是否安装？", apkPath);
                        start = NOT_INSTALL;
                    }else {//直接拉起支付
                        activity.startActivityForResult(intent, requestcode);
                        start = START_SUCCESS;
                    }
                } catch (Exception e) {
                    // Reached when the plugin is missing and also when the launch above throws,
                    // and both cases show the not-installed prompt.
                    installApk(activity, authority, "尚未安装通联支付插件，是否安装？", apkPath);
                    start = NOT_INSTALL;
                }
            }
        } else {
            // Without a copied installer there is no version check and no install prompt, and the
            // plugin is launched directly if it is present.
            try {
                activity.startActivityForResult(intent, requestcode);
                start = START_SUCCESS;
            } catch (Exception e) {
                // A launch failure here, such as no app handling the action, shows an error dialog
                // and leaves the result as START_FAIL.
                AlertDialog.Builder checkDialog = new AlertDialog.Builder(activity);
                checkDialog.setMessage("通联支付插件启动失败");

                checkDialog.setPositiveButton("确定", null);
                checkDialog.show();
            }
        }
        return start;
    }
    /**
     * 安装apk
     * @param activity
     * @param authority
     * @param msg
     * @param apkPath
     */
    private static void installApk(final Activity activity,final String authority,String msg,final String apkPath){
        // NOT_INSTALL is returned before the user answers this prompt, and nothing relaunches the
        // plugin after installation, so the caller has to start again.
        AlertDialog.Builder checkDialog = new AlertDialog.Builder(activity);
        checkDialog.setMessage(msg);
        checkDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(apkPath);
                        // From Android 7 (API 24) a file URI handed to another app throws
                        // FileUriExposedException, so a content URI from APFileProvider is used
                        // and read access is granted to the receiver.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                            Uri uriForFile = APFileProvider.getUriForFile(activity, authority, file);
                            intent.setDataAndType(uriForFile,
                                    "application/vnd.android.package-archive");
                        }else {
                            // Older releases accept a plain file URI; in both branches setFlags
                            // replaces any earlier flags rather than adding to them.
                            intent.setDataAndType(Uri.fromFile(file),
                                    "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        activity.startActivity(intent);

                    }
                });

        // Cancel only dismisses the dialog and leaves the copied installer in the cache.
        checkDialog.setNegativeButton("取消", null);
        checkDialog.show();
    }
    /**
     * 通过流把插件安装包拷贝到缓存目录
     *
     * @param context
     *            上下文
     * @param payApkFile
     *            源文件，其实是assets文件夹下的一个apk
     * @param outPath
     *            目的地文件路径
     * @return 是否成功
     */
    private static boolean copyApkFromAssets(Context context,
                                             String payApkFile, String outPath) {

        boolean flag = false;
        // A null or empty destination fails at once, before the asset is opened.
        if (TextUtils.isEmpty(outPath))
            return flag;

        InputStream is = null;
        // A missing asset for the chosen plugin throws here, and the copy then reports false.
        try {
            is = context.getAssets().open(payApkFile);
            flag = true;
        } catch (IOException e) {

            e.printStackTrace();
        }

        if (!flag)
            return flag;

        File file = new File(outPath);
        try {
            // createNewFile returns false without throwing when the file already exists; the
            // stream below then truncates and overwrites it, so an older copy is replaced.
            file.createNewFile();

            flag = true;
        } catch (IOException e) {

            e.printStackTrace();
            flag = false;
            // The asset stream is closed here because the method returns before reaching the copy
            // block that would otherwise close it.
            try { is.close(); } catch (IOException ignored) { }
        }

        if (!flag)
            return flag;

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // Copies in 1 KB chunks; read on a non-empty buffer returns at least one byte or -1,
            // so the loop ends only at the end of the asset.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }

            fos.close();
            is.close();
        } catch (IOException e) {

            e.printStackTrace();
            // Any read or write error reports false and may leave a partial file, which the next
            // call overwrites.
            return false;
        } finally {
            // The Closeable contract makes a second close a no-op, so these calls only matter on
            // the error path.
            try { if (fos != null) fos.close(); } catch (IOException ignored) { }
            try { is.close(); } catch (IOException ignored) { }
        }
        return flag;
    }
}
