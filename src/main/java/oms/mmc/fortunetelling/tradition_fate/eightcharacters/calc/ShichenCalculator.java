package oms.mmc.fortunetelling.tradition_fate.eightcharacters.calc;

import java.util.Calendar;

/** 时辰 of a clock time. */
public final class ShichenCalculator {
    private ShichenCalculator() {
    }

    /** 0 子 (23:00–00:59) … 11 亥 (21:00–22:59). */
    public static int shichenIndex(Calendar time) {
        return (time.get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
    }
}
