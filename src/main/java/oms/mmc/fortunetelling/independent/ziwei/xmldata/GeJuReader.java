/*
 * Turns a list of pattern indexes into GeJuItems in list order, reading name, text and level at
 * the same index of three parallel resource arrays, so those arrays must stay aligned.
 */
package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.lingji.plug.R;

/**
 * The patterns (格局) by index (see GeJuPanDuan): names, texts and levels of the ziwei_plug_geju_*
 * arrays.
 */
public class GeJuReader extends StarTextReader {
    public GeJuReader(Context context) {
        super(context);
    }

    public List<GeJuItem> read(List<Integer> indexes) {
        String[] names = res.getStringArray(R.array.ziwei_plug_geju_names);
        String[] texts = res.getStringArray(R.array.ziwei_plug_geju_texts);
        int[] levels = res.getIntArray(R.array.ziwei_plug_geju_levels);
        List<GeJuItem> items = new ArrayList<GeJuItem>();
        // An index beyond an array's end throws ArrayIndexOutOfBoundsException, and a repeated
        // index gives a repeated item.
        for (int i : indexes) {
            GeJuItem item = new GeJuItem();
            item.type = i;
            item.name = names[i];
            item.content = texts[i];
            item.level = levels[i];
            items.add(item);
        }
        return items;
    }
}
