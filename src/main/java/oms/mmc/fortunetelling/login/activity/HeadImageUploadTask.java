/*
 * Compresses a chosen head image into a uniquely named JPEG in the head cache directory, then
 * uploads that file with the stored user id and password. doInBackground returns the compressed
 * File, or null when compression yields no existing file. onPostExecute expects exactly that
 * value. Only when it is non-null does it show the activity's loading dialog and start the upload
 * with activity.callback.
 */
package oms.mmc.fortunetelling.login.activity;

import android.graphics.Bitmap;

import java.io.File;
import java.util.UUID;

import oms.mmc.fortunetelling.baselibrary.async.AsyncTask;
import oms.mmc.fortunetelling.baselibrary.util.ImageUtil;
import oms.mmc.fortunetelling.baselibrary.pay.AccountHelper;
import oms.mmc.fortunetelling.baselibrary.pay.StorageHelper;

final class HeadImageUploadTask extends AsyncTask {
    final UserInfoActivity activity;

    Bitmap bitmap;

    public HeadImageUploadTask(UserInfoActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected final Object doInBackground() {
        File dir = StorageHelper.getHeadCacheDir();
        // A random UUID name keeps repeated uploads from overwriting each other's file in the
        // cache directory.
        File out = new File(dir, UUID.randomUUID().toString() + ".jpg");

        out = ImageUtil.compressBitmap(bitmap, out.getAbsolutePath());
        if (out != null && out.exists()) {
            return out;
        } else {
            // A null result makes onPostExecute skip the upload entirely, so no loading dialog is
            // shown.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        File file = (File) result;
        if (file != null) {
            UserInfoActivity activity = this.activity;
            activity.loadingView.dialog.show();

            AccountHelper.uploadHead(activity.userManager
                    .getString("userid"), activity.userManager
                    .getString("password"), file, activity.callback);
        }
    }
}
