package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import java.util.Calendar;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calculate.BaziCalculator;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/** The eight 大运 of a chart, counted as {@link BaziCalculator} counts them. */
public final class DayunCalculator {
    private DayunCalculator() {
    }

    /**
     * Row 0 the starting age (虚岁) of each 大运, row 1 its first year, row 2 its stem, row 3 its
     * branch; eight columns.
     */
    public static int[][] calculateDayunTable(Lunar lunar, int gender) {
        Calendar birth = LunarUtils.lunarToSolar(lunar.getLunarYear(), lunar.getLunarMonth(), lunar.isLeapMonth(),
                lunar.getLunarDay());
        birth.set(Calendar.HOUR_OF_DAY, lunar.getSolarHour());
        boolean forward = (lunar.getCyclicalYear() % 2 == 0) == (gender == 1);
        int startAge = BaziCalculator.daysToJie(birth, lunar.getCyclicalMonth(), forward) / 3 + 1;
        int[][] table = new int[4][8];
        for (int i = 0; i < 8; i++) {
            int c = ((lunar.getCyclicalMonth() + (forward ? i + 1 : -(i + 1))) % 60 + 60) % 60;
            table[0][i] = startAge + 10 * i;
            table[1][i] = birth.get(Calendar.YEAR) + table[0][i] - 1;
            table[2][i] = c % 10;
            table[3][i] = c % 12;
        }
        return table;
    }

    /** The column of the 大运 that {@code year} falls in (the first one before it starts). */
    public static int calculateDayunIndex(Lunar lunar, int gender, int year) {
        int[] starts = calculateDayunTable(lunar, gender)[1];
        int index = 0;
        for (int i = 0; i < starts.length; i++) {
            if (year >= starts[i]) {
                index = i;
            }
        }
        return index;
    }
}
