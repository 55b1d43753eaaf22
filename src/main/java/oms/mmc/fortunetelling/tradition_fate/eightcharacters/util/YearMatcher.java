package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import oms.mmc.numerology.Lunar;

/**
 * Years of the coming twelve (this year first) that favour love or marriage, from the chart's
 * year and day pillars. Stems count 甲=0 … 癸=9, branches 子=0 … 亥=11.
 */
public final class YearMatcher {
    private static final int SPAN = 12;

    private YearMatcher() {
    }

    private static int firstYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private static int stemOf(int year) {
        return ((year - 4) % 10 + 10) % 10;
    }

    private static int branchOf(int year) {
        return ((year - 4) % 12 + 12) % 12;
    }

    /** 桃花 of a branch: 申子辰 → 酉, 寅午戌 → 卯, 巳酉丑 → 午, 亥卯未 → 子. */
    private static int taohua(int branch) {
        return new int[]{9, 6, 3, 0}[branch % 4];
    }

    /** Years whose branch is the 桃花 of the year or day branch, or the 红鸾 of the year branch. */
    public static Set<Integer> getLoveYears(Lunar birth, int gender) {
        int yearBranch = birth.getCyclicalYear() % 12;
        int dayBranch = birth.getCyclicalDay() % 12;
        Set<Integer> years = new TreeSet<>();
        for (int year = firstYear(); year < firstYear() + SPAN; year++) {
            int branch = branchOf(year);
            if (branch == taohua(yearBranch) || branch == taohua(dayBranch) || branch == (15 - yearBranch) % 12) {
                years.add(year);
            }
        }
        return years;
    }

    /**
     * Years whose branch combines (六合) with the day branch, or whose stem is the spouse star: the
     * element the day stem controls for a man (gender 1), the element controlling it for a woman.
     */
    public static Set<Integer> getMarriageYears(Lunar birth, int gender) {
        int dayElement = birth.getCyclicalDay() % 10 / 2;
        int spouse = gender == 1 ? (dayElement + 2) % 5 : (dayElement + 3) % 5;
        int combine = (13 - birth.getCyclicalDay() % 12) % 12;
        Set<Integer> years = new TreeSet<>();
        for (int year = firstYear(); year < firstYear() + SPAN; year++) {
            if (branchOf(year) == combine || stemOf(year) / 2 == spouse) {
                years.add(year);
            }
        }
        return years;
    }

    /** The other years of the same twelve, in order. */
    public static List<Integer> getNormalYears(Set<Integer> matched) {
        List<Integer> years = new ArrayList<>();
        for (int year = firstYear(); year < firstYear() + SPAN; year++) {
            if (!matched.contains(year)) {
                years.add(year);
            }
        }
        return years;
    }
}
