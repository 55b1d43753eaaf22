/*
 * Compresses a freshly cropped bitmap into a uniquely named JPEG in the head cache directory. It
 * then starts the upload through the fragment's presenter and shows the loading dialog. If
 * compression returns no file, or the file does not exist, the result is null and neither the
 * upload nor the dialog happens.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import android.graphics.Bitmap;

import java.io.File;
import java.util.UUID;

import oms.mmc.fortunetelling.baselibrary.async.AsyncTask;
import oms.mmc.fortunetelling.baselibrary.pay.StorageHelper;
import oms.mmc.fortunetelling.baselibrary.util.ImageUtil;

final class PhotoCompressTask extends AsyncTask {
    Bitmap bitmap;
    final JiBaiPublishFragment fragment;

    public PhotoCompressTask(JiBaiPublishFragment fragment, Bitmap bitmap) {
        super();
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    protected Object doInBackground() {
        File file = StorageHelper.getHeadCacheDir();
        // A random UUID name keeps each new photo from overwriting an earlier one.
        file = new File(file, UUID.randomUUID().toString() + ".jpg");
        file = ImageUtil.compressBitmap(bitmap, file.getAbsolutePath());
        if (file == null || !file.exists()) {
            return null;
        }
        return file;
    }

    @Override
    protected void onPostExecute(Object result) {
        File file = (File) result;
        if (file != null) {
            // Start uploading and show loading dialog
            fragment.presenter.uploadPhoto(file);
            fragment.loadingDialog.dialog.show();
        }
    }
}
