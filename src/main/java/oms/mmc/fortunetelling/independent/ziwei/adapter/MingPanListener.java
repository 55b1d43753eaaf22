package oms.mmc.fortunetelling.independent.ziwei.adapter;

/**
 * Taps on the chart: the palace's branch (0 = 子), or -1 for the centre.
 */
public interface MingPanListener {
    void onGongClick(int gongIndex);
}
