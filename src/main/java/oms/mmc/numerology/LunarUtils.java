package oms.mmc.numerology;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Solar to lunar conversion for 1901-2049, from the lunar month-length table below, and the
 * cyclical (stem-branch) year, month, day and hour of a solar date.
 */
public final class LunarUtils {

    public static final int MIN_YEAR = 1901;
    public static final int MAX_YEAR = 2049;

    /**
     * One entry per lunar year from 1900 to 2050. Bits 15..4: months 1..12, set = 30 days,
     * clear = 29. Bits 3..0: the leap month (0 = none). Bit 16: the leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63
    };

    /** Minutes after the first 小寒 of a year at which each of the 24 solar terms falls. */
    private static final int[] TERM_MINUTES = {
            0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072, 240693,
            263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758
    };

    private static final long DAY_MILLIS = 86400000L;
    /** Day number (days since 1970-01-01) of 1900-01-31, lunar 1900 month 1 day 1. */
    private static final long LUNAR_EPOCH = dayNumber(1900, 1, 31);

    private LunarUtils() {
    }

    /** The lunar date, lunar hour and cyclical pillars of the given solar date and time. */
    public static Lunar solarToLunar(Calendar solar) {
        int year = solar.get(Calendar.YEAR);
        int month = solar.get(Calendar.MONTH) + 1;
        int day = solar.get(Calendar.DAY_OF_MONTH);
        int hour = solar.get(Calendar.HOUR_OF_DAY);
        Lunar lunar = new Lunar();
        lunar.solarHour = hour;
        long offset = dayNumber(year, month, day) - LUNAR_EPOCH;
        int lunarYear = 1900;
        int days = yearDays(lunarYear);
        while (offset >= days) {
            offset -= days;
            lunarYear++;
            days = yearDays(lunarYear);
        }
        int leap = leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean isLeap = false;
        while (true) {
            days = isLeap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (!isLeap && lunarMonth == leap) {
                isLeap = true;
            } else {
                isLeap = false;
                lunarMonth++;
            }
        }
        lunar.lunarYear = lunarYear;
        lunar.lunarMonth = lunarMonth;
        lunar.leap = isLeap;
        lunar.lunarDay = (int) offset + 1;
        lunar.lunarTime = (hour + 1) / 2;
        lunar.animal = (lunarYear - 4) % 12;

        // The year pillar turns at 立春 (term 2), the month pillar at the first term of each
        // solar month; 1900 is 庚子 (36) and January 1900 before 小寒 is 丙子 (12).
        boolean afterLiChun = month > 2 || (month == 2 && day >= termDay(year, 2));
        lunar.cyclicalYear = (year - 1900 + 36 - (afterLiChun ? 0 : 1)) % 60;
        int monthIndex = (year - 1900) * 12 + month + 11;
        if (day >= termDay(year, (month - 1) * 2)) {
            monthIndex++;
        }
        lunar.cyclicalMonth = monthIndex % 60;
        // 1900-01-01 is 甲戌 (10).
        lunar.cyclicalDay = (int) ((dayNumber(year, month, day) - dayNumber(1900, 1, 1) + 10) % 60);
        // The hour stem follows the day stem; 23:00 (lunar hour 12) is already the next day's 子.
        lunar.cyclicalTime = (lunar.cyclicalDay * 12 + lunar.lunarTime) % 60;
        return lunar;
    }

    /** The solar date (at midnight, local time) of a lunar date; month 1-12. */
    public static Calendar lunarToSolar(int lunarYear, int lunarMonth, boolean isLeap, int lunarDay) {
        long offset = 0;
        for (int y = 1900; y < lunarYear; y++) {
            offset += yearDays(y);
        }
        int leap = leapMonth(lunarYear);
        for (int m = 1; m < lunarMonth; m++) {
            offset += monthDays(lunarYear, m);
            if (m == leap) {
                offset += leapDays(lunarYear);
            }
        }
        if (isLeap && lunarMonth == leap) {
            offset += monthDays(lunarYear, lunarMonth);
        }
        offset += lunarDay - 1;
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis((LUNAR_EPOCH + offset) * DAY_MILLIS);
        Calendar solar = Calendar.getInstance();
        solar.clear();
        solar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return solar;
    }

    /** The leap month of a lunar year (1-12), or 0 when it has none. */
    public static int leapMonth(int lunarYear) {
        return LUNAR_INFO[lunarYear - 1900] & 0xf;
    }

    /** Days in the leap month of a lunar year, 0 when it has none. */
    public static int leapDays(int lunarYear) {
        if (leapMonth(lunarYear) == 0) {
            return 0;
        }
        return (LUNAR_INFO[lunarYear - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    /** Days in the ordinary lunar month (1-12) of a lunar year. */
    public static int monthDays(int lunarYear, int lunarMonth) {
        return (LUNAR_INFO[lunarYear - 1900] & (0x10000 >> lunarMonth)) != 0 ? 30 : 29;
    }

    private static int yearDays(int lunarYear) {
        int sum = 29 * 12 + leapDays(lunarYear);
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(lunarYear, m) - 29;
        }
        return sum;
    }

    /** Day of month of solar term n (0 = 小寒 ... 23 = 冬至) in a solar year. */
    private static int termDay(int year, int n) {
        long millis = (long) (31556925974.7 * (year - 1900)) + TERM_MINUTES[n] * 60000L
                + dayNumber(1900, 1, 6) * DAY_MILLIS + (2 * 60 + 5) * 60000L;
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(millis);
        return utc.get(Calendar.DAY_OF_MONTH);
    }

    /** Days from 1970-01-01 to a solar date, month 1-12. */
    private static long dayNumber(int year, int month, int day) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        return utc.getTimeInMillis() / DAY_MILLIS;
    }
}
