package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

/**
 * The text of a main star read in a palace of the analysis, by the palace's position from 命宫 (see StarTextReader).
 */
public class StarPairReader extends StarTextReader {
    public StarPairReader(Context context) {
        super(context);
    }

    public String read(int position, int gender, String starId) {
        return forPalace(position, starId);
    }

    /** Nothing is held open: the texts are resources. */
    public void close() {
    }
}
