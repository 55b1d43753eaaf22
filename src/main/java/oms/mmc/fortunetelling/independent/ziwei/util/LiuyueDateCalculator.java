package oms.mmc.fortunetelling.independent.ziwei.util;

import java.util.Calendar;

import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/** The solar ranges of the 流月 products, from the first day of a lunar month. */
public final class LiuyueDateCalculator {

    private LiuyueDateCalculator() {
    }

    /** From the first day of the lunar month to the first day after one month, or three months. */
    public static long[] getMonthRange(Lunar lunar, boolean threeMonths) {
        Calendar start = monthStart(lunar);
        Calendar end = afterMonths(monthStart(lunar), threeMonths ? 3 : 1);
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }

    /** The first day of the lunar month, or (start false) the first day six months later. */
    public static Calendar getHalfYearBound(Lunar lunar, boolean start) {
        return start ? monthStart(lunar) : afterMonths(monthStart(lunar), 6);
    }

    private static Calendar monthStart(Lunar lunar) {
        return LunarUtils.lunarToSolar(lunar.getLunarYear(), lunar.getLunarMonth(), lunar.isLeapMonth(), 1);
    }

    /** Moves a lunar month's first day on by that many lunar months (leap months count). */
    private static Calendar afterMonths(Calendar day, int months) {
        for (int i = 0; i < months; i++) {
            day.add(Calendar.DATE, 29);
            while (LunarUtils.solarToLunar(day).getLunarDay() != 1) {
                day.add(Calendar.DATE, 1);
            }
        }
        return day;
    }
}
