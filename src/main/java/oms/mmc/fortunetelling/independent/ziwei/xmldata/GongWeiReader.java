package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

import oms.mmc.lingji.plug.R;

/**
 * What a palace is about, by its position from 命宫 (ziwei_plug_gong_focus).
 */
public class GongWeiReader extends StarTextReader {
    public GongWeiReader(Context context) {
        super(context);
    }

    public String read(int position, int branch) {
        return res.getStringArray(R.array.ziwei_plug_gong_focus)[position];
    }
}
