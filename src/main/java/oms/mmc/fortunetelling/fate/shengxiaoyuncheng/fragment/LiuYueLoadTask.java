/*
 * Loads the monthly text list for a ShengXiaoLiuYueFragment2017 on a background thread, turns each
 * entry into a short title plus its full content, and wraps both in a list adapter stored on the
 * fragment. onPostExecute then attaches that adapter on the main thread and reports to the parent
 * ShengXiaoResultYearFragment2017 through onDataLoaded, one of the three calls that close its
 * loading dialog.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.adapter.ShengXiaoListAdapter;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.loader.ShengXiaoTextLoader;

/**
 * 加载"流月"数据
 */
final class LiuYueLoadTask extends AsyncTask {
    private final ShengXiaoLiuYueFragment2017 fragment;

    LiuYueLoadTask(ShengXiaoLiuYueFragment2017 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 加载流月数据
     */
    private String loadData() {
        // Failures are logged and the lists emptied. onPostExecute still runs with whatever adapter the fragment
        // already had.
        try {
            int type;
            if (!fragment.is2016Year) {
                type = 3;
            } else {
                type = 2;
            }
            List<String> results = ShengXiaoTextLoader.loadLiuYueList(fragment.getActivity(), type,
                fragment.zodiacId);
            // Both lists are cleared before filling, so a repeated load replaces the earlier
            // entries instead of appending to them.
            fragment.pageTitles.clear();
            fragment.pageContents.clear();
            // 从第11项起标题多取一个字符
            int length = 11;
            for (int i = 0; i < results.size(); i++) {
                String str = results.get(i);
                // Once i reaches 10 the length stays 12 for every later entry; for example entries
                // 0 to 9 give 11-character titles and entry 10 gives a 12-character one.
                if (i > 9) {
                    length = 12;
                }
                // substring throws if an entry is shorter than the length. The catch then stops
                // the loop and empties both lists.
                fragment.pageTitles.add(str.substring(0, length));
                fragment.pageContents.add(str);
            }
            fragment.resultDetail = new ShengXiaoListAdapter(fragment.getActivity(),
                fragment.expendListView, fragment.pageTitles, fragment.pageContents,
                fragment.zodiacId);
            fragment.resultDetail.liuStyle = true;
        } catch (Exception e) {
            Log.e("LiuYueLoadTask", "loading liu yue data failed", e);
            fragment.pageTitles.clear();
            fragment.pageContents.clear();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadData();
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((String)o);
        try {
            // The null check skips setAdapter when no adapter was ever built, for example when the
            // first load failed.
            if (fragment.resultDetail != null) {
                fragment.expendListView.setAdapter(fragment.resultDetail);
            }
            fragment.updatePayView();
        } catch (Exception e) {
            Log.e("LiuYueLoadTask", "showing liu yue data failed", e);
        }
        // The parent is notified even after a failure, so its loaded count still advances.
        try {
            ((ShengXiaoResultYearFragment2017) fragment.getParentFragment()).onDataLoaded();
        } catch (Exception e) {
            Log.e("LiuYueLoadTask", "notifying parent failed", e);
        }
    }

}
