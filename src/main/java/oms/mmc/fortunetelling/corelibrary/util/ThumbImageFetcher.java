package oms.mmc.fortunetelling.corelibrary.util;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;

/**
 * Shows head thumbnails through {@link ImageLoader} (which keeps them in memory). The loading
 * image stays while paused, after {@link #setExitTasksEarly(boolean) exit}, or for an empty
 * address.
 */
public class ThumbImageFetcher {
    private int loadingImage;
    private boolean pauseWork;
    private boolean exitTasksEarly;

    public ThumbImageFetcher(Context context, int size) {
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    /** The folder is made; the thumbnails themselves stay in the image loader's memory cache. */
    public void addImageCache(FragmentManager manager, ThumbCacheParams params) {
        params.init();
    }

    public void setPauseWork(boolean pause) {
        pauseWork = pause;
    }

    public void setExitTasksEarly(boolean exit) {
        exitTasksEarly = exit;
    }

    public void loadImage(String url, ImageView view) {
        if (url == null || url.length() == 0 || pauseWork || exitTasksEarly) {
            view.setImageResource(loadingImage);
            return;
        }
        ImageLoader.getInstance().displayImage(url, view, loadingImage);
    }

    /** Nothing is written to disk, so there is nothing to flush. */
    public void flushCache() {
    }

    /** Nothing is held open. */
    public void closeCache() {
    }
}
