/*
 * Shows a bottom-anchored dialog that offers the hosting activity images in three ways: picking
 * several, picking one, or taking a photo. Every button goes through onClick. The camera button
 * first checks runtime permissions, then calls takePhoto, which points the camera at the fixed
 * file in fileUri. Results come back in onActivityResult, which forwards them through
 * OnImagePickResult and dismisses the dialog. The fragment must be created with newInstance so
 * onCreate can read the image count from its arguments.
 */
package info.valmelin.dzmp.view.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.activity.PermissionsActivity;
import com.jalvato.common.util.PermissionsChecker;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.mall.myMall.PickImagesActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 创建自定义的底部dialog fragment的步骤：
 * 1.创建class，使其继承于DialogFragment；
 * 2.在onCreate中setStyle(int style,int theme);
 * 3.在onStart中刷新属性；
 */
public class UploadCircleImageDialogFragment extends DialogFragment implements View.OnClickListener {

    private boolean mDoCrop = false;
    private File mResultFile;
    private static final int TAKE_PICTURE = 3023;
    // 照相请求码
    private static final int Take_Photo = 1000;
    /**
     * Request code used by the runtime permission request in onClick and by
     * startPermissionsActivity; onRequestPermissionsResult starts the camera under it only if
     * every permission was granted.
     */
    private static final int REQUEST_PERMISSION = 4;

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Storage access for writing the photo file, plus the camera itself.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Uri handed to the camera as EXTRA_OUTPUT: a file Uri below API 24, a FileProvider content
     * Uri from API 24 on.
     */
    private Uri imageUri;
    //保存照片
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/zlsq_photo.jpg");

    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * The count is stored under "count" and becomes imageLimit in onCreate, which is passed to the
     * multi-image picker.
     */
    public static UploadCircleImageDialogFragment newInstance(int count) {
        UploadCircleImageDialogFragment uploadCircleImageDialogFragment = new UploadCircleImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("count",count);
        uploadCircleImageDialogFragment.setArguments(bundle);
        return uploadCircleImageDialogFragment;
    }

    private int imageLimit = -1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //样式风格类型：无边框，主题使用默认
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        // getArguments() is non-null only when arguments were set, as newInstance does; a Bundle
        // without "count" yields 0.
        imageLimit =  getArguments().getInt("count",0);
    }

    /**
     * getDialog() is still null in onCreate, so the window is styled here: a full-width sheet
     * sized to its content, pinned to the bottom, with the screen behind dimmed by half.
     */
    @Override
    public void onStart() {
        super.onStart();
        //设置dialog相关属性
        //获取dialog窗口，不为null的时候进行事件的处理
        Window window = getDialog().getWindow();
        if (null != window) {
            //获取属性
            WindowManager.LayoutParams attributes = window.getAttributes();
            //对齐属性的处理,不为null的时候进行事件的处理
            if (null != attributes) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                //居下对齐显示
                attributes.gravity = Gravity.BOTTOM;
                attributes.horizontalMargin = 0;
                attributes.verticalMargin = 0;
                //透明度(灰色蒙层深浅)
                attributes.dimAmount = 0.5f;
                //dialog 弹出后背景变暗
                attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                // Changes to the attributes take effect only once written back with setAttributes.
                window.setAttributes(attributes);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upload_circle_image, container, false);
        // Binding installs the click listeners from the generated binder; the permission checker
        // is created here because onClick needs it for the camera button.
        ButterKnife.bind(this,view);
        mPermissionsChecker = new PermissionsChecker(getContext());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_PERMISSION, PERMISSIONS);
    }

    /**
     * Launches the system camera to write a full-size image into fileUri, returning early with a
     * toast when external storage is absent; the photo arrives in onActivityResult under
     * Take_Photo.
     */
    private void takePhoto() {
        if (!Environment.getExternalStorageDirectory().exists()) {
            Toast.makeText(getContext(), "没有sd卡", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!fileUri.exists()) {
            try {
                // A failure here is only logged; the camera intent is still sent.
                fileUri.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断版本大于等于7.0
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= 24) {
            // File Uris may not be shared with other apps from API 24 on, so a content Uri is
            // used; the authority must match a FileProvider declared with it.
            imageUri = FileProvider.getUriForFile(getContext(), "dzmp.fileprovider" , fileUri);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, Take_Photo);

    }

    @Override
    @OnClick({R.id.tv_upload, R.id.tv_uploads, R.id.tv_takephoto, R.id.tv_cancel})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_uploads:
                PickImagesActivity.startIntent(this, 0, imageLimit, 1);
                break;
            case R.id.tv_upload:
                PickImagesActivity.startEditIntent(this, 0, 1, 1);
                break;
            case R.id.tv_takephoto:
                // Runtime permissions exist only from Android 6.0; older versions grant them at
                // install, so the camera starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        // Requesting through the fragment routes the answer to this fragment's
                        // onRequestPermissionsResult under REQUEST_PERMISSION.
                        requestPermissions(PERMISSIONS,REQUEST_PERMISSION);
                    } else {
                        //照相
                        takePhoto();
                    }
                } else {
                    //照相
                    takePhoto();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    // 权限申请回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // REQUEST_PERMISSION needs every result granted; TAKE_PHOTO_REQUEST_CODE applies rules
        // that differ by API level, and other codes are ignored.
        switch (requestCode){
            case REQUEST_PERMISSION:
                // A single denial among the three permissions blocks the camera. An empty result
                // array leaves success1 false and does not start the camera.
                boolean success1 = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        success1 = false;
                        break;
                    }
                }
                if (!success1) {
                    Toast.makeText(getContext(), "没有拍照，写入SD卡权限", Toast.LENGTH_SHORT).show();
                }else {
                    takePhoto();
                }
                break;
            case TAKE_PHOTO_REQUEST_CODE:
                //判断版本大于等于7.0
                if (Build.VERSION.SDK_INT >= 24) {
                    // Only the last entry decides here, whatever earlier entries say; an empty
                    // array counts as refusal.
                    boolean success = false;
                    //判断最后一项权限是否被授予
                    if (grantResults.length < 1 || grantResults[grantResults.length - 1] != PackageManager.PERMISSION_GRANTED) {
                        success = false;
                    } else {
                        success = true;
                    }
                    //有权限的时候执行
                    if(success) {
                        takePhoto();
                    }else{
                        //没有权限的时候提示
                        Toast.makeText(getContext(), "没有权限,请在手机系统设置开启权限", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Below API 24 every entry must be granted: results granted, denied, granted
                    // leave allGranted false and show the toast.
                    if (grantResults.length > 0) {
                        boolean allGranted = true;
                        //所有的权限都申请成功的话，打开拍照
                        for (int grantResult : grantResults) {
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                allGranted = false;
                            }
                        }
                        if (allGranted) {
                            takePhoto();
                        } else {
                            Toast.makeText(getContext(), "没有权限,请在手机系统设置开启权限", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //申请权限被拒绝的时候执行
                        Toast.makeText(getContext(), "没有权限,请在手机系统设置开启权限", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * The Take_Photo branch and the resultCode switch below run independently of each other.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //照相返回
        if (requestCode == Take_Photo) {
            Log.i("view","testtestTakePhoto="+fileUri.toString());
            // The file reaches the host only on RESULT_OK and only if the activity is alive and
            // implements OnImagePickResult; the dialog is dismissed either way.
            if (resultCode == Activity.RESULT_OK && getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnImagePickResult) {
                ((OnImagePickResult) getActivity()).onTakePhoto(fileUri);
            }
            dismiss();
        }
        // Dispatch is on result code, not request code: 100 carries a list of paths under
        // "choosePictures", 101 one path under "choosePicture". A camera result is RESULT_OK or
        // RESULT_CANCELED, which are -1 and 0, so it lands in default.
        switch (resultCode) {
            case 100:
                if (data != null) {
                    //拿到所有选择图片
                    ArrayList<String> picture = data.getStringArrayListExtra("choosePictures");
                    if (getActivity() == null || getActivity().isFinishing()){
                        dismiss();
                        return;
                    }

                    if (getActivity() instanceof OnImagePickResult) {
                        ((OnImagePickResult) getActivity()).onMultipartPhoto(picture);
                    }
                }
                // Also reached when data is null, so the dialog closes even when nothing came
                // back.
                dismiss();
                break;
            case 101:
                if (data != null) {
                    //拿到单张选择图片
                    String picture = data.getStringExtra("choosePicture");
                    if (getActivity() == null || getActivity().isFinishing()){
                        dismiss();
                        return;
                    }

                    if (getActivity() instanceof OnImagePickResult) {
                        ((OnImagePickResult) getActivity()).onSinglePhoto(picture);
                    }
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The hosting activity must implement this to receive images; otherwise results are dropped
     * and the dialog still closes.
     */
    public interface OnImagePickResult {
        void onSinglePhoto(String mCurrentPhotoPath);

        void onMultipartPhoto(ArrayList<String> pictures);

        void onTakePhoto(File fileUri);
    }
}
