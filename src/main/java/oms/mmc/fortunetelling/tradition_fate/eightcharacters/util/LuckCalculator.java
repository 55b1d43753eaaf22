package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import android.content.Context;

import oms.mmc.numerology.Lunar;

/** The 命宫 of a chart. */
public final class LuckCalculator {
    private LuckCalculator() {
    }

    /**
     * The branch (0 子 … 11 亥) of the 命宫 by the common rule: count the month from 寅 (1) and
     * the hour from 子 (1); 14 less their sum (26 less it when the sum reaches 14), counted from 寅.
     */
    public static int getMingGong(Context context, Lunar lunar) {
        int month = (LunarCalculator.getGanzhiIndex(lunar) + 10) % 12 + 1;
        int hour = LunarCalculator.hourBranch(lunar) + 1;
        int sum = month + hour;
        int n = sum < 14 ? 14 - sum : 26 - sum;
        return (n + 1) % 12;
    }
}
