package oms.mmc.fortunetelling.loverspair.bazihehun.core;

import android.content.Context;

import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

/**
 * Local readings of one chart: element counts of the eight characters, love advice by the day
 * master's element, suggestions for the weakest element, and the year's 纳音.
 */
public final class BaziCalculator {
    /** Element (0 木 1 火 2 土 3 金 4 水) of each branch 子 … 亥. */
    private static final int[] ZHI_WUXING = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
    /** Element of each 纳音 pair of the sixty pillars (海中金 … 大海水). */
    private static final int[] NAYIN_WUXING = {3, 1, 0, 2, 3, 1, 4, 2, 3, 0, 4, 2, 1, 0, 4, 3, 1, 0, 2, 3, 1, 4,
            2, 3, 0, 4, 2, 1, 0, 4};

    private BaziCalculator() {
    }

    public static class NayinInfo {
        public String description;
    }

    public static Integer[] getElementCounts(Context context, Lunar lunar, int gender) {
        Integer[] counts = {0, 0, 0, 0, 0};
        int[] pillars = {lunar.getCyclicalYear(), lunar.getCyclicalMonth(), lunar.getCyclicalDay(), lunar.getCyclicalTime()};
        for (int pillar : pillars) {
            counts[pillar % 10 / 2]++;
            counts[ZHI_WUXING[pillar % 12]]++;
        }
        return counts;
    }

    public static String[] getLoveAdvice(Context context, Lunar lunar, int gender) {
        String[] advice = context.getResources().getStringArray(R.array.bazihehun_love_advice);
        return advice[lunar.getCyclicalDay() % 10 / 2].split("\\|");
    }

    public static String[] getSuggestions(Context context, Lunar lunar, int gender) {
        Integer[] counts = getElementCounts(context, lunar, gender);
        int weakest = 0;
        for (int i = 1; i < counts.length; i++) {
            if (counts[i] < counts[weakest]) {
                weakest = i;
            }
        }
        return context.getResources().getStringArray(R.array.bazihehun_suggestions)[weakest].split("\\|");
    }

    public static NayinInfo getNayinInfo(Context context, Lunar lunar, int gender) {
        int pair = lunar.getCyclicalYear() / 2;
        NayinInfo info = new NayinInfo();
        info.description = context.getResources().getStringArray(R.array.bazihehun_nayin)[pair]
                + context.getResources().getStringArray(R.array.bazihehun_nayin_wuxing_desc)[NAYIN_WUXING[pair]];
        return info;
    }
}
