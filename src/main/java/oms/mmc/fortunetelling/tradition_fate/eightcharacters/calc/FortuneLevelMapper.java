package oms.mmc.fortunetelling.tradition_fate.eightcharacters.calc;

/** Unlucky colours: keyed 5 + the element that controls the day master. */
public final class FortuneLevelMapper {
    /** The element controlling each element (火克金, 金克木, 土克水, 水克火, 木克土). */
    private static final int[] CONTROLLED_BY = {3, 0, 4, 2, 1};

    private FortuneLevelMapper() {
    }

    public static int levelOf(int element) {
        return 5 + CONTROLLED_BY[element];
    }

    /** The element that controls {@code element}. */
    public static int getJue(int element) {
        return CONTROLLED_BY[element];
    }
}
