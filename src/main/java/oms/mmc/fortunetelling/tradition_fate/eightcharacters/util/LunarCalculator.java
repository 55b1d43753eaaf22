package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import oms.mmc.numerology.Lunar;

/**
 * Indices the readings are keyed by. Elements are numbered as the oms_mmc_wuxing array:
 * 0 金, 1 木, 2 水, 3 火, 4 土.
 */
public final class LunarCalculator {
    /** 纳音 element of each pair of the sixty-cycle (甲子乙丑 海中金, 丙寅丁卯 炉中火, …). */
    static final int[] NAYIN_ELEMENT = {
            0, 3, 1, 4, 0, 3, 2, 4, 0, 1, 2, 4, 3, 1, 2,
            0, 3, 1, 4, 0, 3, 2, 4, 0, 1, 2, 4, 3, 1, 2
    };

    private LunarCalculator() {
    }

    /** The 纳音 element of the year pillar. */
    public static int getWuxingIndex(Lunar lunar) {
        return NAYIN_ELEMENT[lunar.getCyclicalYear() / 2];
    }

    /** The day stem (日主), 0 甲 … 9 癸. */
    public static int getFortuneIndex(Lunar lunar) {
        return lunar.getCyclicalDay() % 10;
    }

    /** The month branch (月令), 0 子 … 11 亥. */
    public static int getGanzhiIndex(Lunar lunar) {
        return lunar.getCyclicalMonth() % 12;
    }

    public static int yearStem(Lunar lunar) {
        return lunar.getCyclicalYear() % 10;
    }

    public static int yearBranch(Lunar lunar) {
        return lunar.getCyclicalYear() % 12;
    }

    public static int monthStem(Lunar lunar) {
        return lunar.getCyclicalMonth() % 10;
    }

    public static int dayBranch(Lunar lunar) {
        return lunar.getCyclicalDay() % 12;
    }

    public static int hourStem(Lunar lunar) {
        return lunar.getCyclicalTime() % 10;
    }

    public static int hourBranch(Lunar lunar) {
        return lunar.getCyclicalTime() % 12;
    }

    /** The element of the day branch (the spouse palace). */
    public static int getDay(Lunar lunar) {
        return ElementCalculator.BRANCH_ELEMENT[dayBranch(lunar)];
    }

    /** The element of the day stem, by which health readings go. */
    public static int getHealthIndex(Lunar lunar) {
        return ElementCalculator.STEM_ELEMENT[getFortuneIndex(lunar)];
    }

    /** The stem of the (Gregorian) year's pillar, 0 甲 … 9 癸. */
    public static int getYearGanIndex(int year) {
        return ((year - 4) % 10 + 10) % 10;
    }

    /** The branch of the (Gregorian) year's pillar, 0 子 … 11 亥. */
    public static int getYearIndex(int year) {
        return ((year - 4) % 12 + 12) % 12;
    }

    /** The person's nominal age (虚岁) in {@code year}. */
    public static int getLiunianIndex(int year, Lunar lunar) {
        return year - lunar.getLunarYear() + 1;
    }

    /** The stage of life of a nominal age: 0 up to 30, 1 up to 55, 2 older. */
    public static int getLiunianType(int age) {
        return age <= 30 ? 0 : age <= 55 ? 1 : 2;
    }
}
