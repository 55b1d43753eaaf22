package oms.mmc.fortunetelling.independent.ziwei.fragment;

/**
 * One small chart of an analysis page: the palace it focuses and its mark (-1 none).
 */
class MingGongItem {
    final int gongIndex;
    final int markDrawable;

    MingGongItem(MingPanAnalysisFragment fragment, int gongIndex, int markDrawable) {
        this.gongIndex = gongIndex;
        this.markDrawable = markDrawable;
    }
}
