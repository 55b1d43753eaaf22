package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

/**
 * The text of a star carrying an attached star in a given palace, by the palace's position from
 * 命宫 (see StarTextReader); branch is the palace's earthly branch.
 */
public class StarGongReader extends StarTextReader {
    public StarGongReader(Context context) {
        super(context);
    }

    public String read(int position, String starId, int branch) {
        return forPalace(position, starId);
    }
}
