/*
 * Builds the overall-reading list for a ShengXiaoZhengtiFragment2017. loadData runs off the main
 * thread, reads the sign id and year flag from the fragment's arguments, loads the text data, and
 * stores it and a list adapter on the fragment. onPostExecute attaches the adapter on the main
 * thread and then calls onDataLoaded on the parent ShengXiaoResultYearFragment2017, counting
 * toward closing its loading dialog.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.adapter.ShengXiaoListAdapter;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.loader.ShengXiaoTextLoader;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.view.ExpendListView;

/**
 * 加载综述数据
 * */
final class ZhengtiLoadTask extends AsyncTask {
    private final ShengXiaoZhengtiFragment2017 fragment;

    ZhengtiLoadTask(ShengXiaoZhengtiFragment2017 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private String loadData() {
        try {
            fragment.is2016Year = fragment.getArguments().getBoolean(
                "IS2016YEAR");
            int type = fragment.is2016Year ? 0 : 1;
            fragment.shengxiaoId = fragment.getArguments().getInt(
                "SEHGXIAOID");
            fragment.data = ShengXiaoTextLoader.loadZhengtiData(fragment.getActivity(),
                    type, fragment.shengxiaoId);
            FragmentActivity activity = fragment.getActivity();
            ExpendListView listView = fragment.listView;
            List<String> groupTitles = fragment.getGroupTitles();
            // Five contents in fixed order, each followed by a newline and a tab; a zhengti text
            // of "abc" becomes "abc\n\t".
            List contents = new ArrayList();
            contents.add(fragment.data.getZhengti() + "\n\t");
            contents.add(fragment.data.getShiyue() + "\n\t");
            contents.add(fragment.data.getCaiyun() + "\n\t");
            contents.add(fragment.data.getGanQing() + "\n\t");
            contents.add(fragment.data.getJianKan() + "\n\t");
            int kResult = fragment.shengxiaoId;
            fragment.adapter = new ShengXiaoListAdapter(activity,
                    listView, groupTitles, contents, kResult);
            // zhengtiStyle is set and liuStyle cleared, unlike the other two tasks, which set
            // liuStyle to true.
            fragment.adapter.zhengtiStyle = true;
            fragment.adapter.liuStyle = false;
        } catch (Exception e) {
            Log.e("ZhengtiLoadTask", "load zhengti data failed", e);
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
            fragment.listView.setAdapter(fragment.adapter);
        } catch (Exception e) {
            Log.e("ZhengtiLoadTask", "show zhengti data failed", e);
        }
        // Notifying even after a failed load keeps the parent's count able to reach 3.
        try {
            ((ShengXiaoResultYearFragment2017) fragment.getParentFragment()).onDataLoaded();
        } catch (Exception e) {
            Log.e("ZhengtiLoadTask", "notify parent failed", e);
        }
    }

}
