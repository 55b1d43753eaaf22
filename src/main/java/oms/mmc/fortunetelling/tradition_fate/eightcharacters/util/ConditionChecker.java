package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PeachItem;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

/** Branch relations of the chart used by the 婚恋 and 流年 readings; branches 子=0 … 亥=11. */
public final class ConditionChecker {
    private ConditionChecker() {
    }

    /** The two branches clash (冲: six apart, e.g. 子午, 卯酉). */
    public static boolean isTK(int a, int b) {
        return (a + 6) % 12 == b;
    }

    /** 六合: 子丑, 寅亥, 卯戌, 辰酉, 巳申, 午未. */
    public static boolean isCombine(int a, int b) {
        return (a + b) % 12 == 1;
    }

    /** 三合: two different branches of one triad (申子辰, 寅午戌, 巳酉丑, 亥卯未). */
    public static boolean isHarmony(int a, int b) {
        return a != b && (a - b) % 4 == 0;
    }

    /** 刑 either way: 寅巳申 and 丑戌未 in turn, 子卯, and 辰午酉亥 each with itself. */
    public static boolean isPunish(int a, int b) {
        int[] next = {3, 10, 5, 0, 4, 8, 6, 1, 2, 9, 7, 11};
        return next[a] == b || next[b] == a;
    }

    /** 破: 子酉, 卯午, 辰丑, 未戌, 寅亥, 巳申. */
    public static boolean isBreak(int a, int b) {
        return a % 2 == 0 ? (a + 9) % 12 == b : (b + 9) % 12 == a;
    }

    /** How many of the year and day branches have {@code year}'s branch as their 桃花. */
    public static int countConditions(Lunar lunar, int year) {
        int branch = LunarCalculator.getYearIndex(year);
        return (taohua(LunarCalculator.yearBranch(lunar)) == branch ? 1 : 0)
                + (taohua(LunarCalculator.dayBranch(lunar)) == branch ? 1 : 0);
    }

    /** Bit 0: the day branch clashes the month branch; bit 1: it clashes the hour branch. */
    public static int getTKResult(Lunar lunar, int sex) {
        int day = LunarCalculator.dayBranch(lunar);
        return (isTK(day, LunarCalculator.getGanzhiIndex(lunar)) ? 1 : 0)
                | (isTK(day, LunarCalculator.hourBranch(lunar)) ? 2 : 0);
    }

    /** The spouse palace's key: how the day branch stands to the day stem, then the sex. */
    public static String getGanDizhiKey(Lunar lunar, int sex) {
        return "" + ElementCalculator.getGanZhi(LunarCalculator.getFortuneIndex(lunar), LunarCalculator.dayBranch(lunar)) + sex;
    }

    /** 桃花 of a branch: 申子辰 → 酉, 寅午戌 → 卯, 巳酉丑 → 午, 亥卯未 → 子. */
    private static int taohua(int branch) {
        return new int[]{9, 6, 3, 0}[branch % 4];
    }

    /** The four pillars' branches that are the 桃花 of the year or the day branch. */
    private static boolean[] peachPillars(Lunar lunar) {
        int[] branches = {LunarCalculator.yearBranch(lunar), LunarCalculator.getGanzhiIndex(lunar),
                LunarCalculator.dayBranch(lunar), LunarCalculator.hourBranch(lunar)};
        boolean[] peach = new boolean[4];
        for (int i = 0; i < 4; i++) {
            peach[i] = branches[i] == taohua(branches[0]) || branches[i] == taohua(branches[2]);
        }
        return peach;
    }

    public static String getTaohuaText(Context context, Lunar lunar, int sex) {
        boolean any = false;
        for (boolean p : peachPillars(lunar)) {
            any |= p;
        }
        return context.getResources().getStringArray(R.array.eightcharacters_hunlian_taohua)[any ? 0 : 1];
    }

    /** One item for each pillar that holds a 桃花. */
    public static List<PeachItem> getPeachItems(Context context, Lunar lunar, int sex) {
        Resources res = context.getResources();
        String[] names = res.getStringArray(R.array.eightcharacters_taohua_fenlei);
        String[] texts = res.getStringArray(R.array.eightcharacters_taohua_leixiang);
        boolean[] peach = peachPillars(lunar);
        List<PeachItem> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (peach[i]) {
                items.add(new PeachItem(names[i], texts[i], R.drawable.eightcharacters_peach));
            }
        }
        return items;
    }

    /** The day master's element, as the text of the 五行婚配 section. */
    public static String getWuxingContent(Context context, Lunar lunar) {
        int element = ElementCalculator.STEM_ELEMENT[LunarCalculator.getFortuneIndex(lunar)];
        return context.getResources().getStringArray(R.array.eightcharacters_hunlian_wuxing)[element];
    }

    /** The day master's element, then the sex. */
    public static String getWuxingKey(Context context, Lunar lunar, int sex) {
        return "" + ElementCalculator.STEM_ELEMENT[LunarCalculator.getFortuneIndex(lunar)] + sex;
    }

    /** The animals that combine (六合, 三合) with the year branch. */
    public static String getShengxiaoMatch(Context context, Lunar lunar) {
        int year = LunarCalculator.yearBranch(lunar);
        return context.getString(R.string.eightcharacters_hunlian_shengxiao_match, Lunar.getAnimal(context, (13 - year) % 12),
                Lunar.getAnimal(context, (year + 4) % 12), Lunar.getAnimal(context, (year + 8) % 12));
    }

    /**
     * The tier (0 best … 5 worst) of a partner's year branch against one's own: 0 六合, 1 三合,
     * 5 冲, 3 害, 4 破 (first match wins), 2 the rest.
     */
    private static int tierOf(int own, int other) {
        if (other == (13 - own) % 12) {
            return 0;
        } else if (other == (own + 4) % 12 || other == (own + 8) % 12) {
            return 1;
        } else if (other == (own + 6) % 12) {
            return 5;
        } else if (other == (19 - own) % 12) {
            return 3;
        } else if (other == (own % 2 == 0 ? own + 9 : own + 3) % 12) {
            return 4;
        }
        return 2;
    }

    /** The partner animals of one tier, joined by 、. */
    public static String getTierContent(Lunar lunar, int tier) {
        Context context = BaseLingJiApplication.getApp();
        int own = LunarCalculator.yearBranch(lunar);
        StringBuilder b = new StringBuilder();
        for (int other = 0; other < 12; other++) {
            if (tierOf(own, other) == tier) {
                b.append(b.length() > 0 ? "、" : "").append(Lunar.getAnimal(context, other));
            }
        }
        return b.toString();
    }
}
