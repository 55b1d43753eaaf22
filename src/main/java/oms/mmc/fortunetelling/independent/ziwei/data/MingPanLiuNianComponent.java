package oms.mmc.fortunetelling.independent.ziwei.data;

/**
 * The 流年 of a chart for one lunar year: the year's 命宫 stands in the palace of the year's
 * branch, and the year's palaces follow from it in the order of the natal ones. The year's stem
 * gives the 流年四化 of the main stars and, from its 禄存, the 博士 series (forward for a yang
 * male or yin female, else backward); the 岁前 series starts at the year's branch.
 */
public class MingPanLiuNianComponent extends MingPanComponent {
    /** Main star ids of 化禄, 化权, 化科, 化忌 by year stem (-1: the star is not a main star). */
    private static final int[][] SIHUA = {
            {MingGongFactory.LIANZHEN, MingGongFactory.POJUN, MingGongFactory.WUQU, MingGongFactory.TAIYANG},
            {MingGongFactory.TIANJI, MingGongFactory.TIANLIANG, MingGongFactory.ZIWEI, MingGongFactory.TAIYIN},
            {MingGongFactory.TIANTONG, MingGongFactory.TIANJI, -1, MingGongFactory.LIANZHEN},
            {MingGongFactory.TAIYIN, MingGongFactory.TIANTONG, MingGongFactory.TIANJI, MingGongFactory.JUMEN},
            {MingGongFactory.TANLANG, MingGongFactory.TAIYIN, -1, MingGongFactory.TIANJI},
            {MingGongFactory.WUQU, MingGongFactory.TANLANG, MingGongFactory.TIANLIANG, -1},
            {MingGongFactory.TAIYANG, MingGongFactory.WUQU, MingGongFactory.TAIYIN, MingGongFactory.TIANTONG},
            {MingGongFactory.JUMEN, MingGongFactory.TAIYANG, -1, -1},
            {MingGongFactory.TIANLIANG, MingGongFactory.ZIWEI, -1, MingGongFactory.WUQU},
            {MingGongFactory.POJUN, MingGongFactory.JUMEN, MingGongFactory.TAIYIN, MingGongFactory.TANLANG}};
    private static final String[] SIHUA_NAMES = {"化禄", "化权", "化科", "化忌"};
    /** 禄存 by stem. */
    private static final int[] LUCUN = {2, 3, 5, 6, 5, 6, 8, 9, 11, 0};
    private static final String[] BOSHI = {"博士", "力士", "青龙", "小耗", "将军", "奏书", "飞廉", "喜神", "病符", "大耗",
            "伏兵", "官府"};
    private static final String[] SUIQIAN = {"岁建", "晦气", "丧门", "贯索", "官符", "小耗", "大耗", "龙德", "白虎", "天德",
            "吊客", "病符"};

    public final int lunarYear;
    private final int stem;

    MingPanLiuNianComponent(MingPan mingPan, int lunarYear) {
        super(mingPan, MingGongFactory.normalizeIndex(lunarYear - 4));
        this.lunarYear = lunarYear;
        stem = ((lunarYear - 4) % 10 + 10) % 10;
    }

    /** 0: a year's chart (流年). */
    public int getType() {
        return 0;
    }

    /** The natal palace of this branch. */
    public GongData getBaseGongData(int branch) {
        return mingPan.getGong(branch);
    }

    /** The palace of this branch in the year: its stars with the year's 博士 and 岁前 stars. */
    public GongData getGongData(int branch) {
        GongData base = mingPan.getGong(branch);
        GongData year = new GongData(base.index, base.name, base.stem);
        year.stars.addAll(base.stars);
        int natalStem = ((mingPan.lunar.getLunarYear() - 4) % 10 + 10) % 10;
        boolean forward = (natalStem % 2 == 0) == (mingPan.gender == 1);
        int boShi = MingGongFactory.normalizeIndex(forward ? branch - LUCUN[stem] : LUCUN[stem] - branch);
        year.boShiStar = new Star(-1, BOSHI[boShi], branch);
        year.suiQianStar = new Star(-1, SUIQIAN[MingGongFactory.normalizeIndex(branch - mingGongIndex)], branch);
        return year;
    }

    /** The year's 四化 that falls on this main star ("化禄" …, with the star as relatedStar), or null. */
    public Star getSiHuaStar(String starId) {
        for (int i = 0; i < 4; i++) {
            if (String.valueOf(SIHUA[stem][i]).equals(starId)) {
                Star siHua = new Star(-1, SIHUA_NAMES[i], -1);
                int gong = mingPan.findStar(SIHUA[stem][i]);
                for (Star star : mingPan.getGong(gong).stars) {
                    if (star.id == SIHUA[stem][i]) {
                        siHua.relatedStar = new Star(star.id, "流" + star.name, gong);
                    }
                }
                return siHua;
            }
        }
        return null;
    }
}
