package oms.mmc.fortunetelling.tradition_fate.eightcharacters.calc;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calculate.BaziCalculator;
import oms.mmc.numerology.Lunar;

/** 地势 of the four pillars. */
public final class PillarCalculator {
    private PillarCalculator() {
    }

    /** 地势 (0 长生 … 11 养) of the day stem at the year, month, day and hour branches. */
    public static int[] calculate(Lunar lunar) {
        int[] cyc = {lunar.getCyclicalYear(), lunar.getCyclicalMonth(), lunar.getCyclicalDay(), lunar.getCyclicalTime()};
        int[] dishi = new int[4];
        for (int i = 0; i < 4; i++) {
            dishi[i] = BaziCalculator.dishi(cyc[2] % 10, cyc[i] % 12);
        }
        return dishi;
    }
}
