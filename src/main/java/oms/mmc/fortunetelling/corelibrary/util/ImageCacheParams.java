package oms.mmc.fortunetelling.corelibrary.util;

import android.content.Context;

import java.io.File;

/** Where an image loader keeps the images it fetched: a folder of the app's cache. */
public class ImageCacheParams {
    final File diskCacheDir;

    public ImageCacheParams(Context context, String uniqueName) {
        diskCacheDir = new File(context.getCacheDir(), uniqueName);
    }

    /** Makes the folder. */
    public void init() {
        diskCacheDir.mkdirs();
    }
}
