package oms.mmc.fortunetelling.independent.ziwei.util;

import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;

/**
 * Palace index helpers of the analysis pages.
 */
public final class ZiWeiUtils {
    private ZiWeiUtils() {
    }

    /** The palace index on the ring of twelve (-1 is 11, 12 is 0). */
    public static int normalizeGongIndex(int index) {
        return MingGongFactory.normalizeIndex(index);
    }
}
