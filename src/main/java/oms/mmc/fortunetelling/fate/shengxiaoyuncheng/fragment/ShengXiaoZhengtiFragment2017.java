/*
 * Shows the overall reading for one zodiac sign as an expandable list with a header view.
 * onViewCreated finds the list, sets its header and starts a ZhengtiLoadTask, which fills the
 * fields below from the arguments and attaches the adapter; the fragment itself holds no loading
 * logic.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.modul.ShengXiaoData;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.adapter.ShengXiaoListAdapter;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.view.ExpendListView;
import oms.mmc.lingji.plug.R;

public class ShengXiaoZhengtiFragment2017 extends BaseFragment {

    /**
     * Fields written by ZhengtiLoadTask; the adapter and data stay null until it has run.
     */
    ShengXiaoListAdapter adapter;
    ExpendListView listView;
    ShengXiaoData data;
    int shengxiaoId;
    boolean is2016Year;

    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sxyc_fragment_shengxiao_2017, container, false);
        return view;
    }

    /**
     * Returns a new list holding one group title per item of the string array, in array order.
     */
    public final List<String> getGroupTitles() {
        String[] tagArray = getResources().getStringArray(R.array.sxyc_group_titile);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < tagArray.length; i++) {
            list.add(tagArray[i]);
        }
        return list;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ExpendListView) findViewById2(R.id.expend_listview);
        View header = getActivity().getLayoutInflater().inflate(
            R.layout.sxyc_list_group_expend, null);
        listView.setHeaderView(header);

        new ZhengtiLoadTask(this).execute(new String[0]);
    }

}
