package oms.mmc.fortunetelling.baselibrary.pay;

import android.content.Context;

import java.io.File;

/** The folder the store's downloads are saved in. */
public final class DownloadHelper {
    private DownloadHelper() {
    }

    public static File getDownloadDir(Context context) {
        return new File(context.getFilesDir(), "baoku");
    }

    /** Makes the download folder before a download starts. */
    public static void prepare(Context context) {
        getDownloadDir(context).mkdirs();
    }
}
