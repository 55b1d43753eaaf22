package oms.mmc.fortunetelling.independent.ziwei.data;

/**
 * The 流月 of a year's chart (its 正月 at the 斗君: from the year's 命宫 back by the birth month,
 * then on by the birth hour; each month one palace on) or, as the day's chart, the 流日 of a month
 * (day 1 at the month's 命宫, each day one palace on).
 */
public class MingPanLiuRiComponent extends MingPanComponent {
    public final MingPanLiuNianComponent liuNian;

    MingPanLiuRiComponent(MingPanLiuNianComponent liuNian, int mingGongIndex) {
        super(liuNian.mingPan, mingGongIndex);
        this.liuNian = liuNian;
    }
}
