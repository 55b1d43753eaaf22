/*
 * ArrayAdapter over the given category strings, with one dream_type_gridview_item per cell.
 * Because only a layout id is passed, that layout's root must be a TextView.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import oms.mmc.lingji.plug.R;

/**
 * 梦境分类格子
 */
public class DreamTypeAdapter extends ArrayAdapter<String> {

    public DreamTypeAdapter(Context context, List<String> types) {
        super(context, R.layout.dream_type_gridview_item, types);
    }
}
