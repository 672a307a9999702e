/*
 * Headless fragment that gets one image from the camera or the gallery, can send it through the
 * system crop action, scales and saves the result as a JPEG file, and hands that file to a host
 * implementing OnResultListener. Builder packs the options into the arguments Bundle, onCreate
 * reads them and checks the host, and onResume starts the pick once, either through a chooser
 * dialog or directly through getImage. On Android 6.0 and above, runtime permissions are requested
 * first, and onRequestPermissionsResult resumes the camera or gallery step. Each launched activity
 * reports back to onActivityResult by request code: TAKE_PICTURE leads to cropImage or onResult,
 * PICK_IMAGE leads to handleImage… and then cropImage, and PHOTO_CROPPED leads to
 * choosePicktureResult and then onResult. imageUri, outputUri, mResultFile and isClickCamera carry
 * state between these steps, and the first four are kept across recreation together with
 * mFirstCreate.
 */
package com.jalvato.common.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.jalvato.common.R;
import com.jalvato.common.activity.PermissionsActivity;
import com.jalvato.common.util.FileStorage;
import com.jalvato.common.util.PermissionsChecker;
import com.jalvato.common.util.PhotoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 实现图片选择功能的Fragment，可进行相机拍照或者裁剪功能
 * Fragment 实现了打开相机或图库获取图片，裁剪等功能
 * request 是返回的requestCode，可以在onImagePicked中接收以区分不同的结果
 * source 是SOURCE_FROM_CAMERA 或者SOURCE_FROM_GALLERY
 * width 和 height是目标尺寸,keepAspectRatio 是否保持比例
 */
public class ImagePickerFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Request code handled in onRequestPermissionsResult, where only the first grant result is
     * checked before choosePicktureResult runs.
     */
    private static final int Read_Storage_Permission = 101;

    /**
     * Keys of the arguments Bundle, which Builder writes and onCreate reads; the last four keys
     * are used only for saved instance state.
     */
    private static final String TAG_REQUEST_CODE = "request";
    private static final String TAG_SOURCE = "source";
    private static final String TAG_WIDTH = "width";
    private static final String TAG_HEIGHT = "height";
    private static final String TAG_KEEP_ASPECT_RATIO = "keepAspectRatio";
    private static final String TAG_CROP = "doCrop";
    private static final String TAG_CROP_ASPECT_X = "cropAspectX";
    private static final String TAG_CROP_ASPECT_Y = "cropAspectY";
    private static final String TAG_STRETCH = "stretch";
    private static final String TAG_FIRST_START = "first";
    private static final String TAG_RESULT_FILE = "resultFile";
    private static final String TAG_IMAGE_URI = "imageUri";
    private static final String TAG_OUTPUT_URI = "outputUri";

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to pick the next
     * step.
     */
    private static final int PHOTO_CROPPED = 3019;
    private static final int PICK_IMAGE = 3021;
    private static final int TAKE_PICTURE = 3023;

    /**
     * Values for mImageSource; SOURCE_SHOW_DIALOG makes onResume ask the user before getImage
     * runs.
     */
    private static final int SOURCE_SHOW_DIALOG = -1;
    private static final int SOURCE_FROM_CAMERA = 0;
    private static final int SOURCE_FROM_GALLERY = 1;

    /**
     * Codes passed to requestPermissions, so that onRequestPermissionsResult knows whether to go
     * on with the camera (201) or the gallery (200).
     */
    private static final int REQUEST_ALL_PERMISSION_GRALLY = 200;
    private static final int REQUEST_ALL_PERMISSION_PHOTO = 201;

    /**
     * Code under which the PermissionsActivity result is handled in onActivityResult.
     */
    private static final int REQUEST_PERMISSION = 0x04;
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    private static final int TAKE_WRITE_EXTERNAL_STORAGE = 2;

    /**
     * Returned unchanged to the host with every result or error, so that one host can tell several
     * pickers apart.
     */
    private int mRequestCode;
    private int mImageSource = SOURCE_SHOW_DIALOG;
    private boolean mDoCrop = false;
    /**
     * Zero on either axis makes cropImage fall back to a 1:1 crop box.
     */
    private int mCropAspectX = 0;
    private int mCropAspectY = 0;
    /**
     * Zero in both means onResult delivers files without resizing.
     */
    private int mWidth;
    private int mHeight;
    private boolean mKeepAspectRatio = true;
    private boolean mStretchImage = false;
    /**
     * Cleared by getImage, so the onResume that follows the camera or gallery returning does not
     * start another pick.
     */
    private boolean mFirstCreate = true;
    /**
     * Set by takePhoto to the camera's output file, then replaced by choosePicktureResult with the
     * scaled copy; this file is what the host receives.
     */
    private File mResultFile;

    private PermissionsChecker mPermissionsChecker; // 权限检测器

    /**
     * The camera and gallery paths both check all three together on 6.0 and above, so a missing
     * one triggers a request for the whole set.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Source is asked through the dialog, the crop box is 1:1 (aspect 0,0), and no resize is done.
     */
    public static ImagePickerFragment newInstance(int request) {
        return new Builder(request).doCrop().build();
    }

    	//request:第一级处理类的编号，用于对回调统一处理
    public static ImagePickerFragment newInstance(int request, int width, int height) {
        // Like the one-argument form, but the delivered file is then fitted inside width × height
        // with its proportions kept.
        return new Builder(request).doCrop().setOutputSize(width, height, true).build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Each default is the field's current value, so a key absent from the Bundle leaves the
        // field at its initial value; width and height default to 0, meaning no limit.
        Bundle argument = getArguments();
        if (argument != null) {
            mRequestCode = argument.getInt(TAG_REQUEST_CODE);
            mImageSource = argument.getInt(TAG_SOURCE, mImageSource);
            mDoCrop = argument.getBoolean(TAG_CROP, mDoCrop);
            mCropAspectX = argument.getInt(TAG_CROP_ASPECT_X, mCropAspectX);
            mCropAspectY = argument.getInt(TAG_CROP_ASPECT_Y, mCropAspectY);
            mWidth = argument.getInt(TAG_WIDTH, 0);
            mHeight = argument.getInt(TAG_HEIGHT, 0);
            mKeepAspectRatio = argument.getBoolean(TAG_KEEP_ASPECT_RATIO, mKeepAspectRatio);
            mStretchImage = argument.getBoolean(TAG_STRETCH, mStretchImage);
        }
        // A parent fragment takes precedence over the activity, the same order onResult uses, so
        // checking here makes the later casts in onResult succeed.
        mPermissionsChecker = new PermissionsChecker(getActivity());
        // 宿主Fragment或Activity必须实现OnResultListener
        if (getParentFragment() != null) {
            if (!(getParentFragment() instanceof OnResultListener)) {
                throw new ClassCastException("Host Fragment of " + this.getClass().getSimpleName() + " must implement " + OnResultListener.class.getName());
            }
        } else if (!(getActivity() instanceof OnResultListener)) {
            throw new ClassCastException("Host Activity of " + this.getClass().getSimpleName() + " must implement " + OnResultListener.class.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs again each time a launched activity returns, so without this guard the
        // pick would restart after every result.
        if (mFirstCreate) {
            if (mImageSource == SOURCE_SHOW_DIALOG) {
                new AlertDialog.Builder(getActivity())
                        .setItems(R.array.choose_image_source, new DialogInterface.OnClickListener() {
                            //对话框里面有两个图片来源，一个是相机，
                            // 一个是相册，都是通过图片获取类内部的getImage来获得最后的图片文件输出
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 is the camera and item 1 the gallery; any other index
                                // falls back to the camera.
                                switch (which) {
                                    case 0:
                                        mImageSource = SOURCE_FROM_CAMERA;
                                        break;
                                    case 1:
                                        mImageSource = SOURCE_FROM_GALLERY;
                                        break;
                                    default:
                                        mImageSource = SOURCE_FROM_CAMERA;
                                        break;
                                }
                                // Writing the choice into the arguments keeps it with the fragment
                                // when it is recreated.
                                getArguments().putInt(TAG_SOURCE, mImageSource);
                                getImage();
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Backing out of the chooser removes the fragment without calling the
                        // host.
                        removeFromFragmentManager();
                    }
                }).show();
            } else {
                getImage();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mFirstCreate, mResultFile and the image Uris are saved so a recreated fragment neither
        // restarts the pick nor loses the file it was waiting on.
        outState.putBoolean(TAG_FIRST_START, mFirstCreate);
        outState.putSerializable(TAG_RESULT_FILE, mResultFile);
        outState.putParcelable(TAG_IMAGE_URI, imageUri);
        outState.putParcelable(TAG_OUTPUT_URI, outputUri);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the values written in onSaveInstanceState, so a recreated fragment keeps
        // mFirstCreate false and still knows its files while the camera or crop screen is open.
        if (savedInstanceState != null) {
            mFirstCreate = savedInstanceState.getBoolean(TAG_FIRST_START);
            mResultFile = (File) savedInstanceState.getSerializable(TAG_RESULT_FILE);
            imageUri = savedInstanceState.getParcelable(TAG_IMAGE_URI);
            outputUri = savedInstanceState.getParcelable(TAG_OUTPUT_URI);
        }
    }

    /**
     * imagePath holds the resolved file path of a picked image; imageUri is the crop source (the
     * camera file or the picked content); outputUri is the file the crop action writes.
     */
    private String imagePath; // 选择的图片路径
    private Uri imageUri; // 待裁剪图片的Uri
    private Uri outputUri; // 裁剪后图片输出的Uri

    //选择照片时回调处理
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        // Cleared so that a path from an earlier pick is not left behind when none of the branches
        // below matches.
        imagePath = null;
        imageUri = data.getData();
        // Document URIs from the KitKat picker carry a "type:id" document id, for example
        // "image:42", which gives id "42" and the selection "_id=42" against the external images
        // table.
        if (DocumentsContract.isDocumentUri(getActivity(), imageUri)) { //id是否是Document类型
            //如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(imageUri);
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                //如果Uri的authority属于MediaProvider
                String id = docId.split(":")[1];
                //将字符串按照：来分成两份
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.downloads.documents".equals(imageUri.getAuthority())) {
                // Download documents use a numeric id, which is appended to the public downloads
                // URI before the DATA column is read.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            //如果是content类型的Uri，直接用普通的方式处理
            imagePath = getImagePath(imageUri, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            //如果是file类型的Uri，直接获取图片路径即可
            imagePath = imageUri.getPath();
        }
        //最后裁剪图片
        cropImage();
    }

    //使用这个函数根据上面得的数据加载路径
    private String getImagePath(Uri uri, String selection) {
        // Reads the DATA column of the first row; returns null when the query gives no cursor or
        // an empty one, and closes the cursor in either case.
        String path = null;
        //通过Uri和Selection获取真实的图片路径
        Cursor cursor = getActivity().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    ////选择照片时回调处理 4.4以前用这个
    private void handleImageBeforeKitKat(Intent data) {
        imageUri = data.getData();
        imagePath = getImagePath(imageUri, null);
        cropImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // 权限页面返回的结果不是1且选择了相机时拍照
                if (resultCode != 1 && isClickCamera) {
                    takePhoto();
                }
                break;
            case PICK_IMAGE:     //选择照片
                if (resultCode == Activity.RESULT_OK) {
                    // From KitKat on, the picker can return document URIs, which need the id-based
                    // lookup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        handleImageOnKitKat(data);
                    } else {
                        handleImageBeforeKitKat(data);
                    }
                } else {
                    // Cancelling the picker removes the fragment without notifying the host.
                    removeFromFragmentManager();
                }
                break;
            case PHOTO_CROPPED://裁剪图片返回的时候

                if (resultCode == Activity.RESULT_OK) {
                    if (outputUri != null) {
                        Log.i("view", "testtestoutputUri=" + outputUri.getPath());
                    }
                    choosePicktureResult();
                } else {
                    removeFromFragmentManager();
                }
                break;
            case TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // Without cropping, the camera's own file from takePhoto is delivered as it
                    // is, though onResult may still resize it.
                    if (mDoCrop) {
                        cropImage();
                    } else {
                        onResult(mResultFile);
                    }
                } else {
                    removeFromFragmentManager();
                }
                break;
        }
    }

    //处理裁剪后的图片
    private void choosePicktureResult() {

        // Decodes the cropped image at outputUri, undoes its EXIF rotation, limits the width to
        // 790 px with the proportions kept, writes a JPEG to a new file and delivers it; any
        // failure removes the fragment instead.
        Bitmap resultbitmp = null;
        try {
            int degree;
            // Both branches read outputUri; the camera branch opens it as a stream, and the
            // gallery branch resolves it to a path first.
            if (isClickCamera) {
                InputStream inputStreamUri = getActivity().getContentResolver().openInputStream(outputUri);
                resultbitmp = BitmapFactory.decodeStream(inputStreamUri);
                if (inputStreamUri != null) {
                    inputStreamUri.close();
                }
                //7.0以下通过文件路径读取旋转角度，7.0及以上通过Uri读取
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    String filePath = PhotoUtils.getFileByUri(outputUri, getContext());
                    degree = PhotoUtils.readPictureDegree(filePath);
                } else {
                    degree = PhotoUtils.readPictureDegreeAtM(outputUri, getContext());
                }
            } else {
                String realPathFromUri = PhotoUtils.getFileByUri(outputUri, getContext());
                resultbitmp = BitmapFactory.decodeFile(realPathFromUri);
                degree = PhotoUtils.readPictureDegree(realPathFromUri);
            }

            // A degree of 0 means the image is already upright, so the rotating copy is skipped.
            if (degree != 0) {
                resultbitmp = PhotoUtils.rotaingImageView(degree, resultbitmp);
            }
        } catch (Exception d) {
            d.printStackTrace();
        }
        //crop后图片的处理(存储和压缩)
        if (resultbitmp != null) {
            float width = resultbitmp.getWidth();
            float height = resultbitmp.getHeight();
            float newWidth;
            // Example: 1580×1200 gives newWidth 790 and height 790 / 1580 × 1200 = 600; a 640×480
            // image keeps its size.
            newWidth = resultbitmp.getWidth() > 790 ? 790 : resultbitmp.getWidth();
            Bitmap bitmap = Bitmap.createScaledBitmap(resultbitmp, (int) newWidth, (int) (newWidth / width * height), false);
            FileStorage fileStorage = new FileStorage();
            // Replacing mResultFile means the host gets this scaled copy, not the camera original.
            mResultFile = fileStorage.createIconFile();
            boolean saved = false;
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(mResultFile));
                // 将Bitmap压缩成JPEG编码，质量为100%存储
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } catch (IOException e) {
                saved = false;
                e.printStackTrace();

            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        saved = false;
                        e.printStackTrace();
                    }
                }
            }

            // onResult may resize this file again when an output size was set.
            if (saved) {
                onResult(mResultFile);
            } else {
                removeFromFragmentManager();
            }
        } else {
            removeFromFragmentManager();
        }
    }

    private void removeFromFragmentManager() {
        // Posting defers the commit until the current callback has returned, and isAdded skips it
        // if the fragment is already gone, for example after a second post.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    getFragmentManager().beginTransaction().remove(ImagePickerFragment.this).commit();
                }
            }
        });
    }

    // 启动权限请求页面
    private void startPermissionsActivity() {
        // The request code REQUEST_PERMISSION is what onActivityResult handles for this screen.
        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_PERMISSION, PERMISSIONS);
    }

    // 打开图册
    private void startPickImage() {
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream; the
        // result returns as PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    private void getImage() {
        // Cleared before anything is launched, so the next onResume does not begin a second pick.
        mFirstCreate = false;
        // Any source other than the gallery, including SOURCE_SHOW_DIALOG, takes the camera path.
        if (mImageSource != SOURCE_FROM_GALLERY) {
            sourceFromCamera();
        } else {
            sourceFromGallery();
        }
    }

    private void sourceFromCamera() {
        // Set before the permission request so that choosePicktureResult later takes its camera
        // branch.
        isClickCamera = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //判断6.0调用权限的代码，
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {             //判断你的android设置上--》程序--》管理应用--》中，有没有允许改权限,
                // The answer arrives in onRequestPermissionsResult under
                // REQUEST_ALL_PERMISSION_PHOTO, which calls takePhoto only if everything was
                // granted.
                requestPermissions(ImagePickerFragment.PERMISSIONS, REQUEST_ALL_PERMISSION_PHOTO);   //requestPermissions执行后回调到onRequestPermissionsResult处理
            } else {            //如果上面的权限有被允许的话，执行拍照回调到onActivityResult处理
                takePhoto();
            }
        } else {
            takePhoto();
        }
    }

    // 是否选择了相机作为图片来源
    boolean isClickCamera = false;

    //所有的授权处理后，的回调就统一进入到这个函数中
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_ALL_PERMISSION_PHOTO:
                //用户选择授权的结果的
                boolean bOk = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {                   //grantResults，权限授权情况的数组
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {    //若是未授权，取消take操作
                        bOk = false;
                    }
                }
                if (bOk) {
                    takePhoto();
                } else {
                    Toast.makeText(getContext(), "没有权限，请开启读取相册权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_ALL_PERMISSION_GRALLY:
                boolean bOk1 = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {                   //grantResults，权限授权情况的数组
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {    //若是未授权，取消take操作
                        bOk1 = false;
                    }
                }
                if (bOk1) {
                    startPickImage();
                } else {
                    Toast.makeText(getContext(), "没有权限，请开启读取相册权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // Only the first entry of grantResults is checked here.
            case Read_Storage_Permission://获取外部存储的权限后
                //用户选择授权的结果的
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {    // PackageManager.PERMISSION_GRANTED 就是0
                    choosePicktureResult();
                } else {
                    //失败执行的方法
                    Toast.makeText(getContext(), "没有权限,请在手机系统设置开启权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case TAKE_PHOTO_REQUEST_CODE:
                //用户选择授权的结果的
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    boolean ok = grantResults.length >= 1 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED;
                    if (ok) {    // PackageManager.PERMISSION_GRANTED 就是0
                        takePhoto();
                    } else {
                        //失败执行的方法
                        Toast.makeText(getContext(), "没有权限,请在手机系统设置开启权限", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (grantResults.length > 0) {//不为空时逐个检查授权结果
                        boolean bOK = true;    //若是未授权，取消take操作
                        for (int ggrantResults : grantResults) {
                            if (ggrantResults != PackageManager.PERMISSION_GRANTED) {
                                bOK = false;
                            }
                        }
                        if (bOK) {
                            takePhoto();
                        } else {
                            Toast.makeText(getContext(), "没有权限,请在手机系统设置开启权限", Toast.LENGTH_SHORT).show();
                        }
                    } else {                        //失败执行的方法
                        Toast.makeText(getContext(), "没有权限,请在手机系统设置开启权限", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void sourceFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0运行时权限的处理
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                //permission 可以添加多个
                requestPermissions(ImagePickerFragment.PERMISSIONS, REQUEST_ALL_PERMISSION_GRALLY);
            } else {
                startPickImage();
            }
        } else {
            startPickImage();
        }
    }

    private void takePhoto() {

        //crop前的处理
        //拍照的原始图片文件
        FileStorage fileStorage = new FileStorage();
        // The camera writes into this file; keeping it in mResultFile lets the path without
        // cropping deliver it directly.
        File originalFile = fileStorage.createIconFile();
        mResultFile = originalFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Build.VERSION_CODES.N为24
            //如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(getActivity(), "dzmp.fileprovider", originalFile);
        } else {
            //否则使用Uri.fromFile(file)方法获取Uri
            imageUri = Uri.fromFile(originalFile);
        }

        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //设置Action属性
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
    //设置拍摄照片保存到指定的Uri所对应的图片文件中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The camera app saves the full-size photo to imageUri, and the returned Intent is not
        // read; the result comes back as TAKE_PICTURE.
        startActivityForResult(intent, TAKE_PICTURE);

    }

    private void cropImage() {
        // The system crop action reads imageUri and, because return-data is false, writes its
        // result to outputUri instead of returning a bitmap.
        Intent intent = new Intent("com.android.camera.action.CROP");

        //裁剪后图片保存的File
        FileStorage fileStorage = new FileStorage();
        // Each call creates a new crop file; choosePicktureResult reads it back through outputUri.
        File cutFile = fileStorage.createCropFile();
        //裁剪后图片的路径储存 需要的是一个Uri
        outputUri = Uri.fromFile(cutFile);

        intent.setDataAndType(imageUri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0 及以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 授予裁剪程序读取该Uri的权限
        }

        intent.putExtra("crop", "true");
        // Both aspect values must be positive to be used: doCrop(4, 3) gives a 4:3 box, while
        // doCrop() stores 0,0 and gets 1:1.
        if (mCropAspectX > 0 && mCropAspectY > 0) {

            intent.putExtra("aspectX", mCropAspectX);
            intent.putExtra("aspectY", mCropAspectY);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

        intent.putExtra("noFaceDetection", true); // no face detection

        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, PHOTO_CROPPED);
    }

    /**
     * Copies bytes from fromUri, opened through the content resolver, to the file at toUri's path
     * in 1 KB chunks; if either end fails to open, it returns without copying.
     */
    private  void saveFile(Uri fromUri, Uri toUri) {
        InputStream is;
        OutputStream os;
        try {
            is = getContext().getContentResolver().openInputStream(fromUri);//fromUri 就是输入的参数
            os = new FileOutputStream(new File(toUri.getPath()));//toUri 就是输出的参数
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports to the activity host and then removes the fragment at once, not through a posted
     * removal.
     */
    public void onError(Error error) {
        ((OnResultListener) getActivity()).onImagePickError(mRequestCode, error);
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    public void onResult(File... files) {
        // Delivers to the same host that onCreate checked, then removes this single-use fragment.
        // Each file is first fitted to the output size that the caller set, if any.
        for (int i = 0; i < files.length && (mWidth > 0 || mHeight > 0); i++) {
            try {
                files[i] = resizeImage(files[i], mWidth, mHeight, mKeepAspectRatio);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The parent fragment is tried first, the same order as the host check in onCreate.
        if (getParentFragment() != null) {
            ((OnResultListener) getParentFragment()).onImagePicked(mRequestCode, files);
        } else if (getActivity() != null) {
            ((OnResultListener) getActivity()).onImagePicked(mRequestCode, files);
        }
        removeFromFragmentManager();
    }

    //宿主Activity或Fragment需实现OnResultListener接口
    public interface OnResultListener {
        void onImagePicked(int requestCode, File... imageFiles);

        void onImagePickError(int requestCode, Error error);
    }

    /**
     * Copies params[0] to params[1] off the main thread behind a non-cancelable progress dialog,
     * then goes on to the crop or to delivery in the same way as the TAKE_PICTURE branch; the
     * dialog is built when the task is constructed, so the fragment must be attached by then.
     */
    private class SaveFileTask extends AsyncTask<Uri, Void, Void> {

        ProgressDialog dialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute() {
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMessage("正在保存图片…");
            dialog.show();
        }

        @Override
        protected Void doInBackground(Uri... params) {
            saveFile(params[0], params[1]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (mDoCrop) {
                cropImage();
            } else {
                onResult(mResultFile);
            }
        }
    }

    /**
     * createTempFile adds a unique part to the "img" prefix, so each call writes a new file in the
     * external cache directory.
     */
    private File saveBitmapToFile(@NonNull Bitmap bitmap) throws IOException {
        File file = File.createTempFile("img", ".jpg", getContext().getExternalCacheDir());
        saveBitmapToFile(bitmap, file);
        return file;
    }

    /**
     * The return value of compress is ignored, and errors on close are only printed.
     */
    private static void saveBitmapToFile(Bitmap bitmap, File fileName) throws FileNotFoundException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads only the image bounds, returns the same file when it already fits, otherwise computes
     * the target size, decodes with a power-of-two sample size, scales exactly, and writes a new
     * temp file.
     */
    private File resizeImage(@NonNull File file, int width, int height, boolean keepAspectRatio) throws IOException {
        if (width <= 0 && height <= 0) {
            throw new IllegalArgumentException("width or height cannot be less than zero at same time");
        }
        if ((width <= 0 || height <= 0) && !keepAspectRatio) {
            throw new IllegalArgumentException("KeepAspectRatio must be true while width or height is unlimited.");
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int tempWidth = options.outWidth, tempHeight = options.outHeight;
        // An exact match, or with proportions kept one side matching and the other smaller, needs
        // no work.
        if (tempWidth == width && tempHeight == height) {
            return file;
        }

        if (keepAspectRatio && (tempWidth == width && tempHeight < height || tempWidth < width && tempHeight == height)) {
            return file;
        }

        if (tempWidth == width && height <= 0 || tempHeight == height && width <= 0) {
            return file;
        }

        // With one side unlimited, it is derived from the other: a 2000×1000 file with width 0 and
        // height 500 gives ratio 2, so width 1000.
        if (width <= 0 || height <= 0) {
            if (width <= 0) {
                double ratio = (double) tempHeight / height;
                width = (int) ((double) tempWidth / ratio);
            } else {
                double ratio = (double) tempWidth / width;
                height = (int) ((double) tempHeight / ratio);
            }
        } else if (keepAspectRatio) {
            double ratioWidth = (double) tempWidth / width, ratioHeight = (double) tempHeight / height;
            if (ratioWidth >= ratioHeight) {
                height = (int) ((double) tempHeight / ratioWidth);
            } else {
                width = (int) ((double) tempWidth / ratioHeight);
            }
        }

        final BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
        scaleOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        scaleOptions.inScaled = false;
        scaleOptions.inSampleSize = 1;
        // Doubles while a further halving would still exceed both targets: for 4000×3000 to
        // 800×600, it tries 2 (2000, 1500) and 4 (1000, 750), then 8 gives 500, which is not above
        // 800, so decoding happens at 1000×750 before scaling to 800×600.
        while (tempWidth / (scaleOptions.inSampleSize * 2) > width && tempHeight / (scaleOptions.inSampleSize * 2) > height)
            scaleOptions.inSampleSize = scaleOptions.inSampleSize * 2;
        return saveBitmapToFile(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), scaleOptions), width, height, true));
    }

    /**
     * Collects options in a Bundle; without further calls, the source is chosen through the
     * dialog, there is no crop and no resize.
     */
    public static class Builder {
        private final Bundle mArgument;

        public Builder(int request) {
            this.mArgument = new Bundle();
            mArgument.putInt(TAG_REQUEST_CODE, request);
            mArgument.putInt(TAG_SOURCE, SOURCE_SHOW_DIALOG);
        }

        public Builder fromCamera() {
            mArgument.putInt(TAG_SOURCE, SOURCE_FROM_CAMERA);
            return this;
        }

        public Builder fromGallery() {
            mArgument.putInt(TAG_SOURCE, SOURCE_FROM_GALLERY);
            return this;
        }

        public Builder doCrop() {
            return doCrop(0, 0);
        }

        /**
         * Aspect values of 0 leave cropImage's 1:1 default in effect.
         */
        public Builder doCrop(int cropAspectX, int cropAspectY) {
            mArgument.putBoolean(TAG_CROP, true);
            mArgument.putInt(TAG_CROP_ASPECT_X, cropAspectX);
            mArgument.putInt(TAG_CROP_ASPECT_Y, cropAspectY);
            return this;
        }

        public Builder setOutputSize(int width, int height) {
            return setOutputSize(width, height, true, false);
        }

        public Builder setOutputSize(int width, int height, boolean keepAspectRatio) {
            return setOutputSize(width, height, keepAspectRatio, false);
        }

        /**
         * Non-positive sizes are stored as 0, meaning unlimited, and an unlimited side requires
         * keepAspectRatio, which is the same rule resizeImage enforces; stretch is read into
         * mStretchImage by onCreate.
         */
        public Builder setOutputSize(int width, int height, boolean keepAspectRatio, boolean stretch) {
            if ((width <= 0 || height <= 0) && !keepAspectRatio) {
                throw new IllegalArgumentException("KeepAspectRatio must be true while width or height is unlimited. ");
            }
            mArgument.putInt(TAG_WIDTH, width <= 0 ? 0 : width);
            mArgument.putInt(TAG_HEIGHT, height <= 0 ? 0 : height);
            mArgument.putBoolean(TAG_KEEP_ASPECT_RATIO, keepAspectRatio);
            mArgument.putBoolean(TAG_STRETCH, stretch);
            return this;
        }

        public ImagePickerFragment build() {
            ImagePickerFragment imagePickerFragment = new ImagePickerFragment();
            imagePickerFragment.setArguments(mArgument);
            return imagePickerFragment;
        }
    }

    /**
     * Values passed to the host through onImagePickError.
     */
    public enum Error {
        EXTERNAL_STORAGE_NOT_AVAILABLE,
        CAMERA_NOT_AVAILABLE
    }
}
