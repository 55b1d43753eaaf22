package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

/** Five-element rules; elements numbered as oms_mmc_wuxing (0 金, 1 木, 2 水, 3 火, 4 土). */
public final class ElementCalculator {
    /** Element of each branch 子 … 亥. */
    static final int[] BRANCH_ELEMENT = {2, 4, 1, 1, 4, 3, 3, 4, 0, 0, 4, 2};
    /** The element each element controls (金克木, 木克土, 水克火, 火克金, 土克水). */
    static final int[] CONTROLS = {1, 4, 3, 0, 2};

    private ElementCalculator() {
    }

    /**
     * The strongest trait: the element of the season (month branch) unless the year's element
     * controls it, in which case the year's element prevails.
     */
    public static int getYoushiIndex(int monthBranch, int yearElement) {
        int season = BRANCH_ELEMENT[monthBranch];
        return CONTROLS[yearElement] == season ? yearElement : season;
    }
}
