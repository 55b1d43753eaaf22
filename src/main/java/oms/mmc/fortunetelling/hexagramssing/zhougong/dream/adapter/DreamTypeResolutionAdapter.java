/*
 * Lists the dream entries of one category as plain strings; ArrayAdapter binds each string to
 * dream_type_resolution_listview_item, whose root must therefore be a TextView.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import oms.mmc.lingji.plug.R;

/**
 * 某一分类下的梦境条目
 */
public class DreamTypeResolutionAdapter extends ArrayAdapter<String> {

    public DreamTypeResolutionAdapter(Context context, List<String> items) {
        super(context, R.layout.dream_type_resolution_listview_item, items);
    }
}
