package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

import oms.mmc.lingji.plug.R;

/**
 * The reading of a star or a pair of stars (福德 and the 星曜组合): the names joined, their natures,
 * their strengths as the bright text and their weaknesses as the dim one.
 */
public class StarComboReader extends StarTextReader {
    public StarComboReader(Context context) {
        super(context);
    }

    public StarText read(Integer... ids) {
        StarText text = new StarText();
        text.title = join(R.array.ziwei_plug_main_star_names, ids, "、");
        text.content = join(R.array.ziwei_plug_star_nature, ids, "\\n");
        text.altContent = text.content;
        text.mainStarContent = join(R.array.ziwei_plug_star_advantage, ids, "\\n");
        text.otherStarContent = join(R.array.ziwei_plug_star_disadvantage, ids, "\\n");
        return text;
    }
}
