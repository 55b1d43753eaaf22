package oms.mmc.fortunetelling.independent.ziwei.model;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.data.Star;

/**
 * Finds the patterns (格局) of a chart from its main stars, by index into ziwei_plug_geju_names:
 * 0 紫府同宫 (紫微 and 天府 in 命宫), 1 机月同梁 (天机, 太阴, 天同, 天梁 all in the 三方四正 of
 * 命宫), 2 杀破狼 (七杀, 破军 or 贪狼 in 命宫), 3 命无正曜 (no main star in 命宫). The lucky ones
 * (0, 1) count only when the palace scores 40 or more (a weak palace breaks them).
 */
public class GeJuPanDuan {
    private final MingPan mingPan;

    public GeJuPanDuan(MingPan mingPan) {
        this.mingPan = mingPan;
    }

    public List<Integer> getGeJuIndex(float score) {
        int ming = mingPan.getMingGongIndex();
        List<Integer> inMing = new ArrayList<Integer>();
        for (Star star : mingPan.getGong(ming).stars) {
            inMing.add(star.id);
        }
        List<Integer> around = new ArrayList<Integer>();
        for (int step : new int[] {0, 4, 6, 8}) {
            for (Star star : mingPan.getGong(MingGongFactory.normalizeIndex(ming + step)).stars) {
                around.add(star.id);
            }
        }
        List<Integer> found = new ArrayList<Integer>();
        if (score >= 40 && inMing.contains(MingGongFactory.ZIWEI) && inMing.contains(MingGongFactory.TIANFU)) {
            found.add(0);
        }
        if (score >= 40 && around.contains(MingGongFactory.TIANJI) && around.contains(MingGongFactory.TAIYIN)
                && around.contains(MingGongFactory.TIANTONG) && around.contains(MingGongFactory.TIANLIANG)) {
            found.add(1);
        }
        if (inMing.contains(MingGongFactory.QISHA) || inMing.contains(MingGongFactory.POJUN)
                || inMing.contains(MingGongFactory.TANLANG)) {
            found.add(2);
        }
        if (inMing.isEmpty()) {
            found.add(3);
        }
        return found;
    }
}
