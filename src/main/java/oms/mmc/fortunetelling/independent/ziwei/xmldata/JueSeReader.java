package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.lingji.plug.R;

/**
 * The career (官禄) readings of the palace's main stars, one per star id; the key (secret) is the
 * one of the palace's branch (ziwei_plug_juese_secret, 子 … 亥).
 */
public class JueSeReader extends StarTextReader {
    public JueSeReader(Context context) {
        super(context);
    }

    public List<JueSeItem> read(List<String> starIds, String branch) {
        List<JueSeItem> items = new ArrayList<JueSeItem>();
        for (String starId : starIds) {
            int id = Integer.parseInt(starId);
            JueSeItem item = new JueSeItem();
            item.title = text(R.array.ziwei_plug_main_star_names, id);
            item.role = text(R.array.ziwei_plug_star_role, id);
            item.career = text(R.array.ziwei_plug_star_career, id);
            item.summary = text(R.array.ziwei_plug_star_advantage, id);
            item.advice = text(R.array.ziwei_plug_star_disadvantage, id);
            item.secret = res.getStringArray(R.array.ziwei_plug_juese_secret)[Integer.parseInt(branch)];
            items.add(item);
        }
        return items;
    }
}
