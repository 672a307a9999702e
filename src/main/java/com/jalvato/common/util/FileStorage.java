/*
 * Supplies file paths for camera photos and cropped images under a "dzmp" folder in external
 * storage. The constructor creates both folders; the create methods only build a path named from
 * the current time in milliseconds and do not create the file.
 */
package com.jalvato.common.util;

import android.os.Environment;

import java.io.File;

/**
 * 拍照和裁剪图片的存放位置 (外部存储 dzmp/icon 和 dzmp/crop)
 */
public class FileStorage {

    private final File iconDir;
    private final File cropDir;

    public FileStorage() {
        File root = new File(Environment.getExternalStorageDirectory(), "dzmp");
        iconDir = new File(root, "icon");
        cropDir = new File(root, "crop");
        iconDir.mkdirs();
        cropDir.mkdirs();
    }

    /**
     * 拍照原图文件
     */
    public File createIconFile() {
        return new File(iconDir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * 裁剪结果文件
     */
    public File createCropFile() {
        return new File(cropDir, "crop_" + System.currentTimeMillis() + ".jpg");
    }
}
