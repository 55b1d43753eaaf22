package oms.mmc.fortunetelling.baselibrary.pay;

import java.io.File;

import oms.mmc.fortunetelling.baselibrary.util.AppUtil;

/**
 * Folders the app writes to.
 */
public final class StorageHelper {
    private StorageHelper() {
    }

    /** The cache folder of head images (made if missing). */
    public static File getHeadCacheDir() {
        File dir = new File(AppUtil.getApplication().getCacheDir(), "head");
        dir.mkdirs();
        return dir;
    }
}
