package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

import oms.mmc.lingji.plug.R;

/**
 * The wealth (财帛) readings of stars: group 1 the 财帛 palace itself, 2 the 田宅 group, 3 the
 * trine group; each starts with the group's lead (ziwei_plug_fourhua_group) and goes on with the
 * stars' wealth texts.
 */
public class FourHuaReader extends StarTextReader {
    public FourHuaReader(Context context) {
        super(context);
    }

    public FourHuaText read(int group, Integer[] ids) {
        return new FourHuaText(join(R.array.ziwei_plug_main_star_names, ids, "、"),
                res.getStringArray(R.array.ziwei_plug_fourhua_group)[group - 1] + join(R.array.ziwei_plug_star_wealth, ids, ""));
    }
}
