package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

/**
 * The text of a main star carrying an attached star, by the palace's position from 命宫 (see StarTextReader).
 */
public class MainStarReader extends StarTextReader {
    public MainStarReader(Context context) {
        super(context);
    }

    public String read(int position, String starId) {
        return forPalace(position, starId);
    }
}
