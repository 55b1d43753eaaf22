package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

import oms.mmc.lingji.plug.R;

/**
 * The 命宫 reading of its main stars (ids of ziwei_plug_main_star_names): their names, strengths
 * and weaknesses joined.
 */
public class MingGongReader extends StarTextReader {
    public MingGongReader(Context context) {
        super(context);
    }

    public MingGongText read(Integer[] starIds) {
        return new MingGongText(join(R.array.ziwei_plug_main_star_names, starIds, "、"),
                join(R.array.ziwei_plug_star_advantage, starIds, "；"),
                join(R.array.ziwei_plug_star_disadvantage, starIds, "；"));
    }
}
