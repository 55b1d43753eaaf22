package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;
import android.content.res.Resources;

import oms.mmc.lingji.plug.R;

/**
 * Texts of a star by its id (ziwei_plug_star_* arrays, order of ziwei_plug_main_star_names); a star
 * read for a palace gets the text of what that palace is about: 夫妻 (position 2) its love text,
 * 财帛 (4) its wealth text, 疾厄 (5) its health text, 官禄 (8) its career text, any other palace
 * its nature. Ids outside the
 * main stars have no text (null).
 */
class StarTextReader {
    final Resources res;

    StarTextReader(Context context) {
        res = context.getResources();
    }

    String text(int arrayId, int starId) {
        String[] texts = res.getStringArray(arrayId);
        return starId >= 0 && starId < texts.length ? texts[starId] : null;
    }

    String join(int arrayId, Integer[] ids, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Integer id : ids) {
            String t = text(arrayId, id);
            if (t != null) {
                sb.append(sb.length() == 0 ? "" : separator).append(t);
            }
        }
        return sb.toString();
    }

    String forPalace(int position, String starId) {
        int id = Integer.parseInt(starId);
        if (position == 2) {
            return text(R.array.ziwei_plug_star_love, id);
        } else if (position == 4) {
            return text(R.array.ziwei_plug_star_wealth, id);
        } else if (position == 5) {
            return text(R.array.ziwei_plug_star_health, id);
        } else if (position == 8) {
            return text(R.array.ziwei_plug_star_career, id);
        }
        return text(R.array.ziwei_plug_star_nature, id);
    }
}
