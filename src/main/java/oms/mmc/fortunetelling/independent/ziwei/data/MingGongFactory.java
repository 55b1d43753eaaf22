package oms.mmc.fortunetelling.independent.ziwei.data;

import android.content.Context;
import android.content.res.Resources;

import java.util.Calendar;

import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/**
 * Builds the 紫微斗数 chart from a solar birth time with the standard placement rules: 命宫 and
 * 身宫 from the lunar month and hour, palace stems by 五虎遁 from the lunar year's stem, the
 * 五行局 from the 纳音 of the 命宫, 紫微 from the 局 and the lunar day, then the 紫微 and 天府
 * series of the fourteen main stars. A leap month counts as the month it follows.
 */
public class MingGongFactory {
    /** Star ids: index in ziwei_plug_main_star_names. */
    public static final int ZIWEI = 0, TIANJI = 1, TAIYANG = 2, WUQU = 3, TIANTONG = 4, LIANZHEN = 5,
            TIANFU = 6, TAIYIN = 7, TANLANG = 8, JUMEN = 9, TIANXIANG = 10, TIANLIANG = 11, QISHA = 12,
            POJUN = 13;
    /** Offsets from 紫微 (counted backwards) for 紫微, 天机, 太阳, 武曲, 天同, 廉贞. */
    private static final int[] ZIWEI_SERIES = {0, 1, 3, 4, 5, 8};
    /** Offsets from 天府 (counted forwards) for 天府, 太阴, 贪狼, 巨门, 天相, 天梁, 七杀, 破军. */
    private static final int[] TIANFU_SERIES = {0, 1, 2, 3, 4, 5, 6, 10};
    /** 五行局 of the 纳音 of each pair of the sixty 甲子 (甲子乙丑 海中金 = 4 …). */
    private static final int[] NAYIN_JU = {4, 6, 3, 5, 4, 6, 2, 5, 4, 3, 2, 5, 6, 3, 2, 4, 6, 3, 5, 4, 6, 2, 5, 4,
            3, 2, 5, 6, 3, 2};

    private static MingGongFactory instance;
    private final Resources resources;

    private MingGongFactory(Context context) {
        resources = context.getApplicationContext().getResources();
    }

    public static synchronized MingGongFactory getInstance(Context context) {
        if (instance == null) {
            instance = new MingGongFactory(context);
        }
        return instance;
    }

    public MingPan createMingPan(Calendar birthday, int gender) {
        Lunar lunar = LunarUtils.solarToLunar(birthday);
        MingPan pan = new MingPan(birthday, gender, lunar);
        int month = lunar.getLunarMonth() - 1;
        int hour = lunar.getLunarTime() % 12;
        // Month 1 stands at 寅 (2); from the month's palace, 命 counts the hour back, 身 forward.
        pan.mingGongIndex = normalizeIndex(2 + month - hour);
        pan.shenGongIndex = normalizeIndex(2 + month + hour);

        // 五虎遁: the stem of 寅 follows the stem of the lunar year (not the 立春 year).
        int yearStem = (lunar.getLunarYear() - 4) % 10;
        int yinStem = (yearStem % 5 * 2 + 2) % 10;
        String[] gongNames = resources.getStringArray(R.array.ziwei_plug_gongname);
        String[] starNames = resources.getStringArray(R.array.ziwei_plug_main_star_names);
        for (int i = 0; i < 12; i++) {
            int gong = normalizeIndex(pan.mingGongIndex - i);
            int stem = (yinStem + normalizeIndex(gong - 2)) % 10;
            pan.gongs[gong] = new GongData(gong, gongNames[i], stem);
            pan.gongs[gong].position = i;
        }

        int mingStem = pan.gongs[pan.mingGongIndex].stem;
        int cyclical = ((6 * mingStem - 5 * pan.mingGongIndex) % 60 + 60) % 60;
        pan.wuXingJu = NAYIN_JU[cyclical / 2];

        int ziwei = ziWeiIndex(pan.wuXingJu, lunar.getLunarDay());
        for (int i = 0; i < ZIWEI_SERIES.length; i++) {
            addStar(pan, ZIWEI + i, starNames, normalizeIndex(ziwei - ZIWEI_SERIES[i]));
        }
        int tianfu = normalizeIndex(4 - ziwei);
        for (int i = 0; i < TIANFU_SERIES.length; i++) {
            addStar(pan, TIANFU + i, starNames, normalizeIndex(tianfu + TIANFU_SERIES[i]));
        }
        return pan;
    }

    /** The 流年 of the chart for a lunar year. */
    public MingPanLiuNianComponent getLiuNianComponent(MingPan mingPan, int lunarYear) {
        return new MingPanLiuNianComponent(mingPan, lunarYear);
    }

    /** The 流月 of a year's chart for the lunar month of {@code lunar}. */
    public MingPanLiuRiComponent getLiuYueComponent(MingPanLiuNianComponent liuNian, Lunar lunar) {
        Lunar birth = liuNian.mingPan.lunar;
        int douJun = liuNian.getMingGongIndex() - (birth.getLunarMonth() - 1) + birth.getLunarTime() % 12;
        return new MingPanLiuRiComponent(liuNian, normalizeIndex(douJun + lunar.getLunarMonth() - 1));
    }

    /** The 流日 of a month's chart for the lunar day of {@code lunar}. */
    public MingPanLiuRiComponent getLiuRiComponent(MingPanLiuRiComponent liuYue, Lunar lunar) {
        return new MingPanLiuRiComponent(liuYue.liuNian, normalizeIndex(liuYue.getMingGongIndex() + lunar.getLunarDay() - 1));
    }

    /** Age in the Chinese count (虚岁): 1 in the year of birth. */
    public static int getAge(int birthYear, int year) {
        return year - birthYear + 1;
    }

    /**
     * The palace of 紫微: the smallest x with (day + x) divisible by the 局 gives the quotient q;
     * count q from 寅, then x back when x is odd, forward when it is even.
     */
    static int ziWeiIndex(int ju, int day) {
        int x = (ju - day % ju) % ju;
        int q = (day + x) / ju;
        return normalizeIndex(2 + q - 1 + (x % 2 == 1 ? -x : x));
    }

    private static void addStar(MingPan pan, int id, String[] names, int gong) {
        Star star = new Star(id, names[id], gong);
        star.category = id < TIANFU ? 0 : 1;
        pan.gongs[gong].stars.add(star);
    }

    public static int normalizeIndex(int index) {
        return (index % 12 + 12) % 12;
    }
}
