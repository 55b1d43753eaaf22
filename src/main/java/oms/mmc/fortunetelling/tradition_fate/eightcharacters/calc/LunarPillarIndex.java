package oms.mmc.fortunetelling.tradition_fate.eightcharacters.calc;

import android.content.Context;

import oms.mmc.numerology.Lunar;

/** The day master's element (0 金, 1 木, 2 水, 3 火, 4 土), the key of the lucky colours. */
public final class LunarPillarIndex {
    private static final int[] STEM_ELEMENT = {1, 1, 3, 3, 4, 4, 0, 0, 2, 2};

    public final int index;

    public LunarPillarIndex(Lunar lunar, Context context) {
        index = STEM_ELEMENT[lunar.getCyclicalDay() % 10];
    }
}
