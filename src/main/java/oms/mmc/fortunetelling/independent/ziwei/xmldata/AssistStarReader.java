package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

/**
 * The text of a star carrying an attached helper star, by the palace's position from 命宫 (see StarTextReader).
 */
public class AssistStarReader extends StarTextReader {
    public AssistStarReader(Context context) {
        super(context);
    }

    public String read(int position, String starId) {
        return forPalace(position, starId);
    }
}
