/*
 * Builds one AiQingItem per star id, in the order the ids are given, filling each text from the
 * star-indexed resource arrays through StarTextReader.text.
 */
package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.lingji.plug.R;

/**
 * The love (夫妻) readings of the main stars of 命宫, one per star id.
 */
public class AiQingReader extends StarTextReader {
    public AiQingReader(Context context) {
        super(context);
    }

    public List<AiQingItem> read(List<String> starIds) {
        List<AiQingItem> items = new ArrayList<AiQingItem>();
        for (String starId : starIds) {
            // Ids are decimal strings: a non-numeric one throws NumberFormatException, while a
            // number outside an array's range leaves that field null.
            int id = Integer.parseInt(starId);
            AiQingItem item = new AiQingItem();
            item.title = text(R.array.ziwei_plug_main_star_names, id);
            item.loveView = text(R.array.ziwei_plug_star_love, id);
            item.mainText = text(R.array.ziwei_plug_star_nature, id);
            item.otherText = item.mainText;
            item.advice = text(R.array.ziwei_plug_star_disadvantage, id);
            item.partner = text(R.array.ziwei_plug_star_partner, id);
            items.add(item);
        }
        return items;
    }
}
