/*
 * Two tables indexed by bag number 0-11: a string-array resource id per bag, and a price pair per
 * bag whose two entries match the bag's two styles.
 */
package oms.mmc.FortuneBag;

import oms.mmc.lingji.plug.R;

/** Per-bag tables: the texts of each bag's two styles, and the prices [bag 0-11][style 0-1]. */
public final class BagArrays {
    public static final int[] nameArrays = {R.array.fb_message_0, R.array.fb_message_1, R.array.fb_message_2,
            R.array.fb_message_3, R.array.fb_message_4, R.array.fb_message_5, R.array.fb_message_6,
            R.array.fb_message_7, R.array.fb_message_8, R.array.fb_message_9, R.array.fb_message_10,
            R.array.fb_message_11};

    /**
     * Every row is {6.6, 9.9}, so style 0 costs 6.6 and style 1 costs 9.9 for each bag.
     */
    public static final float[][] prices = {{6.6F, 9.9F}, {6.6F, 9.9F}, {6.6F, 9.9F}, {6.6F, 9.9F},
            {6.6F, 9.9F}, {6.6F, 9.9F}, {6.6F, 9.9F}, {6.6F, 9.9F}, {6.6F, 9.9F}, {6.6F, 9.9F},
            {6.6F, 9.9F}, {6.6F, 9.9F}};

    private BagArrays() {
    }
}
