package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

/** Steps along the stems (0 甲 … 9 癸) and branches (0 子 … 11 亥). */
public final class GanZhiCalculator {
    private GanZhiCalculator() {
    }

    /** The stem after {@code gan} (癸 is followed by 甲). */
    public static int getNextGan(int gan) {
        return (gan + 1) % 10;
    }

    /** The branch after {@code zhi} (亥 is followed by 子). */
    public static int getNextZhi(int zhi) {
        return (zhi + 1) % 12;
    }
}
