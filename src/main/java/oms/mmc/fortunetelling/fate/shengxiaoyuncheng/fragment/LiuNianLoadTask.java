/*
 * Fills a ShengXiaoLiuNianFragment2017 with page titles, page contents and a list adapter off the
 * main thread, then attaches the adapter on the main thread. The fragment owns all the shared
 * state: loadData writes pageTitles, pageContents and resultDetail, and onPostExecute reads
 * resultDetail. However loading goes, the parent ShengXiaoResultYearFragment2017 gets one
 * onDataLoaded call, which counts toward closing its loading dialog.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.adapter.ShengXiaoListAdapter;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.loader.ShengXiaoTextLoader;

/**
 * 加载流年数据异步线程
 */
final class LiuNianLoadTask extends AsyncTask {
    private final ShengXiaoLiuNianFragment2017 fragment;

    LiuNianLoadTask(ShengXiaoLiuNianFragment2017 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 加载流年的数据
     */
    private String loadData() {
        // Any failure is logged and leaves resultDetail as it was. onPostExecute still runs and
        // still reports to the parent.
        try {
            int type = fragment.is2016Year ? 4 : 5;
            List<String> contents = ShengXiaoTextLoader.loadLiuNianList(fragment.getActivity(),
                type, fragment.zodiacId);

            // Entries are appended without clearing the lists first, so running the task twice on
            // one fragment doubles them.
            for (Object content : contents) {
                fragment.pageContents.add((String) content);
                // Only an entry longer than 7 characters after trimming gives a title, made of its
                // first 7 characters; a shorter entry adds a content with no title, so the two
                // lists can differ in length.
                if (content.toString().trim() != null &&
                    content.toString().trim().length() > 7) {
                    fragment.pageTitles.add(content.toString().trim().substring(0, 7));
                }
            }

            fragment.resultDetail = new ShengXiaoListAdapter(fragment.getActivity(),
                fragment.expendListView, fragment.pageTitles, fragment.pageContents,
                fragment.zodiacId);
            fragment.resultDetail.liuStyle = true;
        } catch (Exception e) {
            Log.e("LiuNianLoadTask", "load liunian data failed", e);
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadData();
    }

    /**
     * 加载数据后的处理操作
     */
    @Override
    protected final void onPostExecute(Object o) {
        try {
            // Runs on the main thread, where the list view may be touched.
            fragment.expendListView.setAdapter(fragment.resultDetail);
            fragment.updatePayView();
        } catch (Exception e) {
            Log.e("LiuNianLoadTask", "show liunian data failed", e);
        }
        try {
            ((ShengXiaoResultYearFragment2017) fragment.getParentFragment()).onDataLoaded();
        } catch (Exception e) {
            Log.e("LiuNianLoadTask", "notify parent failed", e);
        }
    }

}
