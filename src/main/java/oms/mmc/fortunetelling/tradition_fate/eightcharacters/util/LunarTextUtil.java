package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import android.content.Context;

import oms.mmc.numerology.Lunar;

/** The lunar year and month of a date as texts. */
public final class LunarTextUtil {
    private LunarTextUtil() {
    }

    /** [0] the lunar year, [1] the lunar month. */
    public static String[] getLunarText(Context context, Lunar lunar) {
        return new String[]{Lunar.getLunarYearString(context, lunar), Lunar.getLunarMonthString(context, lunar)};
    }
}
