package oms.mmc.fortunetelling.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import oms.mmc.util.AppConfig;
import oms.mmc.util.StorageConfig;

/** Photo helpers: a file for the camera or cropper to write, the system crop screen, reading and saving. */
public final class ImageUtil {
    /** The request code the crop screen answers under. */
    public static final int REQUEST_CROP = 2;
    /** JPEG quality of saved photos. */
    static final int QUALITY = 80;

    private ImageUtil() {
    }

    /** A new file (not yet created) in the app's image folder. */
    public static File getTempFile() {
        File dir = new File(StorageConfig.rootPath, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** Opens the crop screen on {@code in}, square, {@code width} x {@code height}, written to {@code out}. */
    public static void crop(Fragment fragment, Uri in, Uri out, int width, int height) {
        fragment.startActivityForResult(cropIntent(in, out, width, height), REQUEST_CROP);
    }

    /** Opens the crop screen on {@code in}, square at the picture's size, written to {@code out}. */
    public static void crop(Activity activity, Uri in, Uri out) {
        activity.startActivityForResult(cropIntent(in, out, 0, 0), REQUEST_CROP);
    }

    private static Intent cropIntent(Uri in, Uri out, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(in, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        if (width > 0 && height > 0) {
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** The picture at {@code uri}, or null when it cannot be read. */
    public static Bitmap getBitmap(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            AppConfig.logError("read image " + uri, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The file path of a picture chosen in the gallery (a file or media store address), or null. */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Writes {@code bitmap} as JPEG to {@code path}; the file, or null when writing failed. */
    public static File compressBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                return null;
            }
            return file;
        } catch (IOException e) {
            AppConfig.logError("save image " + path, e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
