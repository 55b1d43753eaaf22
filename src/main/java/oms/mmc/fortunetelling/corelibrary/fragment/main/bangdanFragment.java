/*
 * Fragment that lists the app entries of one category. loadData attaches a BangDanAdapter, reads
 * the category and JSON from the arguments (falling back to the main_bangdan config string),
 * parses it with Gson and shows the selected category's entries; item clicks go to
 * BangDanItemClickListener.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.adapter.main.bangdan.BangDanAdapter;
import oms.mmc.fortunetelling.corelibrary.bean.BangDanEntity;

public class bangdanFragment extends LoadFragment {
    private int category = 0;
    private Gson gson;
    private BangDanAdapter adapter;
    private String bangdanData;
    private ListView listView;
    List<BangDanEntity.DataBean.AppData> items = new ArrayList<>();

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_list_bangdan, container, false);
    }

    @Override
    protected final void initViews(View rootView) {
        this.listView = (ListView) rootView.findViewById(R.id.lingji_bangdan_list);
    }

    @Override
    protected final void loadData() {
        try {
            this.adapter = new BangDanAdapter(this.getActivity(), R.layout.lingji_mingli_cesuan_sub_item);
            this.listView.setAdapter(this.adapter);
            // If the arguments are absent or parsing fails, the exception is caught and items
            // keeps its earlier value, at first an empty list.
            Bundle args = this.getArguments();
            this.category = args.getInt("category", 0);
            this.bangdanData = args.getString("bangdan_data", ConfigHelper.getString("main_bangdan"));
            if (!StringUtils.isEmpty(this.bangdanData)) {
                // The Gson instance is created on first use and reused by later loads.
                if (this.gson == null) {
                    this.gson = new Gson();
                }

                // category indexes the parsed data list, so category 2 selects the third DataBean;
                // an index out of range throws and is caught below.
                BangDanEntity.DataBean dataBean = (BangDanEntity.DataBean) this.gson.fromJson(this.bangdanData, BangDanEntity.class).getData().get(this.category);
                this.items = dataBean.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try, so the list is set and click handling attached even when parsing
        // failed.
        this.adapter.setData(this.items);
        this.listView.setOnItemClickListener(new BangDanItemClickListener(this));
    }
}
