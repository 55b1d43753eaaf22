package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

/** Five-element rules; elements numbered as oms_mmc_wuxing (0 金, 1 木, 2 水, 3 火, 4 土). */
public final class ElementCalculator {
    /** Element of each branch 子 … 亥. */
    static final int[] BRANCH_ELEMENT = {2, 4, 1, 1, 4, 3, 3, 4, 0, 0, 4, 2};
    /** The element each element controls (金克木, 木克土, 水克火, 火克金, 土克水). */
    static final int[] CONTROLS = {1, 4, 3, 0, 2};

    /** Element of each stem 甲 … 癸. */
    static final int[] STEM_ELEMENT = {1, 1, 3, 3, 4, 4, 0, 0, 2, 2};
    /** The element each element gives birth to (金生水, 木生火, 水生木, 火生土, 土生金). */
    static final int[] GENERATES = {2, 3, 1, 4, 0};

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

    /**
     * How a branch's element stands to a stem's element: 0 the same, 1 the stem gives birth to it,
     * 2 the stem controls it, 3 it controls the stem, 4 it gives birth to the stem.
     */
    public static int getGanZhi(int stem, int branch) {
        int self = STEM_ELEMENT[stem];
        int other = BRANCH_ELEMENT[branch];
        if (other == self) {
            return 0;
        } else if (GENERATES[self] == other) {
            return 1;
        } else if (CONTROLS[self] == other) {
            return 2;
        }
        return CONTROLS[other] == self ? 3 : 4;
    }
}
