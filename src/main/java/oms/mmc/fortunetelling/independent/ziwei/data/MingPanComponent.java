package oms.mmc.fortunetelling.independent.ziwei.data;

/**
 * A chart laid over the natal one (流年, 流月, 流日): its 命宫 stands in one palace and its other
 * palaces follow in the order of the natal ones.
 */
public class MingPanComponent {
    public final MingPan mingPan;
    final int mingGongIndex;

    MingPanComponent(MingPan mingPan, int mingGongIndex) {
        this.mingPan = mingPan;
        this.mingGongIndex = mingGongIndex;
    }

    /** The palace (branch) of this chart's 命宫. */
    public int getMingGongIndex() {
        return mingGongIndex;
    }

    /** Which of this chart's palaces (0 命宫, 1 兄弟 …) stands in the palace of this branch. */
    public int getGongPosition(int branch) {
        return MingGongFactory.normalizeIndex(mingGongIndex - branch);
    }
}
