package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calculate.BaziCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/**
 * The readings of 事业分析, 健康养生, 财运分析, 十年大运, 本月运程 and 每日运程, chosen by the chart:
 * 十神 against the day stem ({@link BaziCalculator#shishen}), the elements of the eight characters,
 * the 大运 ({@link DayunCalculator}) and the branch relations of {@link ConditionChecker}; the texts
 * are rows of assets/paipan_data_{shiye_fenxi,jiankang_yangsheng,caiyun_fenxi,dayun_shinian,
 * yuncheng_yueri}.xml. 十神 groups: 0 比劫, 1 食伤, 2 财, 3 官杀, 4 印.
 */
public final class BaziReadings {
    public static final int SHIYE = 0;
    public static final int JIANKANG = 1;
    public static final int CAIYUN = 2;
    public static final int DAYUN = 3;
    public static final int LIUYUE = 4;
    public static final int JINRI = 5;

    private BaziReadings() {
    }

    /** The reading {@code type} of the chart {@code lunar} ({@code gender} 1 male, 0 female) on {@code now}. */
    public static List<YunshiItem> read(Context context, int type, Lunar lunar, int gender, Calendar now) {
        switch (type) {
            case SHIYE:
                return shiye(context, lunar, gender, now);
            case JIANKANG:
                return jiankang(context, lunar);
            case CAIYUN:
                return caiyun(context, lunar, gender, now);
            case DAYUN:
                return dayun(context, lunar, gender, now);
            case LIUYUE:
                return yueri(context, lunar, LunarUtils.solarToLunar(now).getCyclicalMonth(), "yue",
                        R.array.eightcharacters_reading_liuyue_titles);
            default:
                return yueri(context, lunar, LunarUtils.solarToLunar(now).getCyclicalDay(), "ri",
                        R.array.eightcharacters_reading_jinri_titles);
        }
    }

    /** The stem and branch of the year, month, day and hour pillars: {stem, branch} each. */
    private static int[][] pillars(Lunar lunar) {
        int[] cyc = {lunar.getCyclicalYear(), lunar.getCyclicalMonth(), lunar.getCyclicalDay(), lunar.getCyclicalTime()};
        int[][] out = new int[4][];
        for (int i = 0; i < 4; i++) {
            out[i] = new int[]{cyc[i] % 10, cyc[i] % 12};
        }
        return out;
    }

    /** The 十神 group of {@code stem} against the day stem. */
    private static int group(Lunar lunar, int stem) {
        return BaziCalculator.shishen(LunarCalculator.getFortuneIndex(lunar), stem) / 2;
    }

    /** The stem and branch of the 大运 that {@code now}'s year falls in. */
    private static int[] currentDayun(Lunar lunar, int gender, Calendar now) {
        int[][] table = DayunCalculator.calculateDayunTable(lunar, gender);
        int i = DayunCalculator.calculateDayunIndex(lunar, gender, now.get(Calendar.YEAR));
        return new int[]{table[2][i], table[3][i]};
    }

    /**
     * How branch {@code other} stands to the day branch: 1 冲, 2 六合, 3 三合, 4 刑, 5 破, 0 none
     * (the first that holds).
     */
    static int relation(int dayBranch, int other) {
        if (ConditionChecker.isTK(dayBranch, other)) {
            return 1;
        } else if (ConditionChecker.isCombine(dayBranch, other)) {
            return 2;
        } else if (ConditionChecker.isHarmony(dayBranch, other)) {
            return 3;
        } else if (ConditionChecker.isPunish(dayBranch, other)) {
            return 4;
        }
        return ConditionChecker.isBreak(dayBranch, other) ? 5 : 0;
    }

    private static String text(Context context, String file, String key) {
        return PaipanDataLoader.loadText(context, "paipan_data_" + file + ".xml", key);
    }

    private static List<YunshiItem> items(Context context, int titles, String... contents) {
        String[] names = context.getResources().getStringArray(titles);
        List<YunshiItem> items = new ArrayList<>();
        for (int i = 0; i < contents.length; i++) {
            items.add(new YunshiItem(names[i], contents[i]));
        }
        return items;
    }

    /** 事业: the 十神 of the month branch (月令), the day master's element, the 十神 of the present 大运's stem. */
    private static List<YunshiItem> shiye(Context context, Lunar lunar, int gender, Calendar now) {
        int day = LunarCalculator.getFortuneIndex(lunar);
        int yueling = BaziCalculator.branchShishen(day, LunarCalculator.getGanzhiIndex(lunar));
        int[] dayun = currentDayun(lunar, gender, now);
        return items(context, R.array.eightcharacters_reading_shiye_titles,
                text(context, "shiye_fenxi", "ge_" + yueling),
                text(context, "shiye_fenxi", "fx_" + LunarCalculator.getHealthIndex(lunar)),
                text(context, "shiye_fenxi", "yun_" + group(lunar, dayun[0])));
    }

    /** 健康: the day master's element, the element least found in the eight characters, the birth season. */
    private static List<YunshiItem> jiankang(Context context, Lunar lunar) {
        int[] count = new int[5];
        for (int[] p : pillars(lunar)) {
            count[ElementCalculator.STEM_ELEMENT[p[0]]]++;
            count[ElementCalculator.BRANCH_ELEMENT[p[1]]]++;
        }
        int weakest = 0;
        for (int e = 1; e < 5; e++) {
            if (count[e] < count[weakest]) {
                weakest = e;
            }
        }
        // 寅卯辰 spring, 巳午未 summer, 申酉戌 autumn, 亥子丑 winter
        int season = ((LunarCalculator.getGanzhiIndex(lunar) + 10) % 12) / 3;
        return items(context, R.array.eightcharacters_reading_jiankang_titles,
                text(context, "jiankang_yangsheng", "tz_" + LunarCalculator.getHealthIndex(lunar)),
                text(context, "jiankang_yangsheng", "ruo_" + weakest),
                text(context, "jiankang_yangsheng", "ji_" + season));
    }

    /** 财: how many 财 stars stand in the chart, the element of 财 (what the day master controls), the present 大运's branch. */
    private static List<YunshiItem> caiyun(Context context, Lunar lunar, int gender, Calendar now) {
        int day = LunarCalculator.getFortuneIndex(lunar);
        int[][] p = pillars(lunar);
        int stars = 0;
        for (int i = 0; i < 4; i++) {
            if (i != 2 && BaziCalculator.shishen(day, p[i][0]) / 2 == 2) {
                stars++;
            }
            if (BaziCalculator.branchShishen(day, p[i][1]) / 2 == 2) {
                stars++;
            }
        }
        int wealth = ElementCalculator.CONTROLS[LunarCalculator.getHealthIndex(lunar)];
        int[] dayun = currentDayun(lunar, gender, now);
        return items(context, R.array.eightcharacters_reading_caiyun_titles,
                text(context, "caiyun_fenxi", "xing_" + Math.min(stars, 3)),
                text(context, "caiyun_fenxi", "fang_" + wealth),
                text(context, "caiyun_fenxi", "yun_" + BaziCalculator.branchShishen(day, dayun[1]) / 2));
    }

    /** 十年大运: each of the eight 大运, by its stem's 十神 and its branch against the day branch. */
    private static List<YunshiItem> dayun(Context context, Lunar lunar, int gender, Calendar now) {
        Resources res = context.getResources();
        int[][] table = DayunCalculator.calculateDayunTable(lunar, gender);
        int current = DayunCalculator.calculateDayunIndex(lunar, gender, now.get(Calendar.YEAR));
        int dayBranch = LunarCalculator.dayBranch(lunar);
        String[] shishen = res.getStringArray(R.array.eightcharacters_shishen);
        List<YunshiItem> items = new ArrayList<>();
        for (int i = 0; i < table[0].length; i++) {
            int stem = table[2][i];
            int branch = table[3][i];
            String title = res.getString(R.string.eightcharacters_reading_dayun_title, i + 1,
                    Lunar.getCyclicalString(context, (6 * stem - 5 * branch + 60) % 60), table[0][i], table[0][i] + 9,
                    shishen[BaziCalculator.shishen(LunarCalculator.getFortuneIndex(lunar), stem)]);
            if (i == current) {
                title += res.getString(R.string.eightcharacters_reading_dayun_current);
            }
            items.add(new YunshiItem(title, text(context, "dayun_shinian", "gan_" + group(lunar, stem)) + "\n"
                    + text(context, "dayun_shinian", "zhi_" + relation(dayBranch, branch))));
        }
        return items;
    }

    /**
     * 本月 ({@code prefix} "yue") or 每日 ("ri"): the month's or day's pillar {@code cyclical} against the
     * chart: its stem's 十神, its branch against the day branch, and the hours whose branch 合 or 三合
     * the pillar's branch.
     */
    private static List<YunshiItem> yueri(Context context, Lunar lunar, int cyclical, String prefix, int titles) {
        int day = LunarCalculator.getFortuneIndex(lunar);
        int branch = cyclical % 12;
        String[] zhi = context.getResources().getStringArray(R.array.oms_mmc_di_zhi);
        StringBuilder hours = new StringBuilder();
        for (int h = 0; h < 12; h++) {
            if (ConditionChecker.isCombine(branch, h) || ConditionChecker.isHarmony(branch, h)) {
                hours.append(hours.length() > 0 ? "、" : "").append(zhi[h]).append('时');
            }
        }
        String pillar = context.getString(R.string.eightcharacters_reading_pillar, Lunar.getCyclicalString(context, cyclical));
        return items(context, titles,
                pillar + text(context, "yuncheng_yueri", prefix + "_" + BaziCalculator.shishen(day, cyclical % 10)),
                text(context, "yuncheng_yueri", "zhi_" + relation(LunarCalculator.dayBranch(lunar), branch)),
                context.getString(R.string.eightcharacters_reading_hours, hours));
    }
}
