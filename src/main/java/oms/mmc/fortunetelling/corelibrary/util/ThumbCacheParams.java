package oms.mmc.fortunetelling.corelibrary.util;

import android.content.Context;

import java.io.File;

/**
 * The cache folder of a {@link ThumbImageFetcher}: a folder of that name in the app's cache
 * folder.
 */
public class ThumbCacheParams {
    final File dir;

    public ThumbCacheParams(Context context, String name) {
        dir = new File(context.getCacheDir(), name);
    }

    /** Makes the folder when it is missing. */
    public void init() {
        dir.mkdirs();
    }
}
