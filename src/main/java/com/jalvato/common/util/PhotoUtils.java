/*
 * Resolves an image Uri to a file path, reads a photo's Exif orientation from a path or a Uri, and
 * rotates a bitmap by an angle. Both readers share toDegree, which maps the orientation tag to 0,
 * 90, 180 or 270, and both return 0 on an IOException, so callers can pass the result straight to
 * rotaingImageView.
 */
package com.jalvato.common.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片路径与旋转角度工具
 */
public class PhotoUtils {

    /**
     * file 类型的 Uri 直接取路径, content 类型的 Uri 从媒体库查询路径
     */
    public static String getFileByUri(Uri uri, Context context) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is requested and the first row's value is returned; with no cursor
        // or no rows the method returns null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 读取图片文件 Exif 中的旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            return toDegree(new ExifInterface(path));
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 通过 Uri 读取旋转角度 (Android 7.0 及以上)
     */
    public static int readPictureDegreeAtM(Uri uri, Context context) {
        // try-with-resources closes the stream even when the ExifInterface constructor throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return toDegree(new ExifInterface(in));
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static int toDegree(ExifInterface exif) {
        // A missing tag reads as ORIENTATION_NORMAL; mirrored and transposed orientations also
        // fall to the default and give 0.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering is on for smoother output; e.g. a 90-degree turn of a 400x300 bitmap yields a
        // 300x400 one.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
