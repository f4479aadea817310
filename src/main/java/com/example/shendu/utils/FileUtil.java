/*
 * Covers three jobs: finding the app's file directory, starting the system installer for an APK,
 * and writing a Bitmap as a full-quality JPEG into the shared Pictures collection. saveBitmap
 * writes through a MediaStore row; saveImageToGallery writes a file in the public directory and
 * then requests a media scan. Both save methods name the file from the current time and report
 * success as a boolean instead of throwing.
 */
package com.example.shendu.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * App files, pictures saved to the phone's gallery and APK installs.
 */
public class FileUtil {

    /**
     * 应用自己的文件目录（外部存储不可用时用内部的）
     */
    public static String getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 通过 FileProvider 打开系统安装界面安装 APK
     *
     * @param authority FileProvider 的 authority，即包名 + ".fileProvider"
     */
    public static void installApk(Context context, File apk, String authority) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the given context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 保存图片到相册（Android 10 及以上，经 MediaStore 写入 Pictures）
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10; below that the row is inserted without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        // try-with-resources closes the stream before the result is returned; on an IOException,
        // the row inserted above is deleted so no empty entry stays in the gallery.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return false;
        }
    }

    /**
     * 保存图片到相册（Android 10 以下，写入公共 Pictures 目录后通知媒体库）
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs is tried only when the folder is missing; the method returns false if the folder
        // cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Without the scan the new file does not appear in the gallery until the media store next
        // indexes that folder.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }

    private static String fileName() {
        // Gives names such as IMG_<epoch milliseconds>.jpg.
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
