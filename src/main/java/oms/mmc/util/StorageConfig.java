package oms.mmc.util;

import android.os.Environment;

import java.io.File;

/** Where the app keeps its files on shared storage. */
public final class StorageConfig {
    /** The app's folder on shared storage. */
    public static final String rootPath = new File(Environment.getExternalStorageDirectory(), "mmc").getAbsolutePath();

    private StorageConfig() {
    }
}
