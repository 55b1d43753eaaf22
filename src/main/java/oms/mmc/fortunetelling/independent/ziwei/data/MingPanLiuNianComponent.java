package oms.mmc.fortunetelling.independent.ziwei.data;

/**
 * The 流年 of a chart for one lunar year: the year's 命宫 stands in the palace of the year's
 * branch, and the year's palaces follow from it in the order of the natal ones.
 */
public class MingPanLiuNianComponent {
    public final MingPan mingPan;
    public final int lunarYear;
    private final int mingGongIndex;

    MingPanLiuNianComponent(MingPan mingPan, int lunarYear) {
        this.mingPan = mingPan;
        this.lunarYear = lunarYear;
        mingGongIndex = MingGongFactory.normalizeIndex(lunarYear - 4);
    }

    /** The palace (branch) of the year's 命宫. */
    public int getMingGongIndex() {
        return mingGongIndex;
    }

    /** Which of the year's palaces (0 命宫, 1 兄弟 …) stands in the palace of this branch. */
    public int getGongPosition(int branch) {
        return MingGongFactory.normalizeIndex(mingGongIndex - branch);
    }
}
