package oms.mmc.fortunetelling.pray.qifutai.util;

/**
 * A god's favour (hearts) earned per task: 0 an offering, 1 a wish made, 2 the daily prayer.
 */
public class HeartsCalculator {
    private static final int[] COUNTS = {1, 5, 2};

    public static int getCount(int task) {
        return COUNTS[task];
    }
}
