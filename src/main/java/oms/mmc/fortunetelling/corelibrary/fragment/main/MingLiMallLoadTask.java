/*
 * Loads the app list for the fragment's type through PluginController on a background thread. The
 * result is then passed to MingLiMallFragment.showItems on the main thread, as AsyncTask runs
 * onPostExecute there.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.os.AsyncTask;

import java.util.List;

import oms.mmc.fortunetelling.corelibrary.core.PluginController;

/**
 * 刷新APP列表的任务
 */
final class MingLiMallLoadTask extends AsyncTask {
    final MingLiMallFragment fragment;

    MingLiMallLoadTask(MingLiMallFragment mingLiMallFragment) {
        this.fragment = mingLiMallFragment;
    }

    // 后台加载应用列表
    @Override
    protected final Object doInBackground(Object[] params) {
        return PluginController.getInstance().loadAppList(fragment.type);
    }

    // 加载完成后交给界面处理
    @Override
    protected final void onPostExecute(Object result) {
        // The raw List from doInBackground is passed on as is; a null result reaches showItems as
        // null.
        List appEntities = (List) result;
        MingLiMallFragment.showItems(fragment, appEntities);
    }
}
