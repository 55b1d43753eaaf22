package oms.mmc.numerology;

import android.content.Context;
import android.content.res.Resources;

import java.util.Calendar;

import oms.mmc.R;

/**
 * A lunar date with its cyclical year, month, day and hour (0-59, 0 = 甲子). Made by
 * {@link LunarUtils#solarToLunar(Calendar)}.
 */
public class Lunar {

    int lunarYear;
    /** 1-12; a leap month has the number of the month it follows. */
    int lunarMonth;
    boolean leap;
    int lunarDay;
    /** Lunar hour 0-12: 0 = early 子 (00:00-00:59), 12 = late 子 (23:00-23:59). */
    int lunarTime;
    int cyclicalYear;
    int cyclicalMonth;
    int cyclicalDay;
    int cyclicalTime;
    /** Branch (0 = 子, rat) of the lunar year. */
    int animal;
    int solarHour;

    Lunar() {
    }

    /** Now. */
    public static Lunar getInstance() {
        return LunarUtils.solarToLunar(Calendar.getInstance());
    }

    public int getLunarYear() {
        return lunarYear;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public boolean isLeapMonth() {
        return leap;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    public int getLunarTime() {
        return lunarTime;
    }

    public int getCyclicalYear() {
        return cyclicalYear;
    }

    public int getCyclicalMonth() {
        return cyclicalMonth;
    }

    public int getCyclicalDay() {
        return cyclicalDay;
    }

    public int getCyclicalTime() {
        return cyclicalTime;
    }

    public int getAnimal() {
        return animal;
    }

    public int getSolarHour() {
        return solarHour;
    }

    /** Stem and branch of a cyclical number, e.g. 0 → 甲子. */
    public static String getCyclicalString(Context context, int cyclical) {
        Resources res = context.getResources();
        return res.getStringArray(R.array.oms_mmc_tian_gan)[cyclical % 10]
                + res.getStringArray(R.array.oms_mmc_di_zhi)[cyclical % 12];
    }

    /** The animal of a branch (0 = 子 = 鼠). */
    public static String getAnimal(Context context, int zhi) {
        return context.getResources().getStringArray(R.array.oms_mmc_animals)[zhi];
    }

    public static String getDiZhiString(Context context, int zhi) {
        return context.getResources().getStringArray(R.array.oms_mmc_di_zhi)[zhi];
    }

    /** E.g. 丁酉年 (the stems and branches of the lunar year). */
    public static String getLunarYearString(Context context, Lunar lunar) {
        return getCyclicalString(context, (lunar.lunarYear - 4) % 60) + context.getString(R.string.oms_mmc_year);
    }

    /** E.g. 正月, 闰六月. */
    public static String getLunarMonthString(Context context, Lunar lunar) {
        return context.getResources().getStringArray(lunar.leap ? R.array.oms_mmc_leap_month
                : R.array.oms_mmc_lunar_month)[lunar.lunarMonth - 1];
    }

    /** E.g. 丁酉年正月初一. */
    public static String getLunarDateString(Context context, Lunar lunar) {
        return getLunarYearString(context, lunar) + getLunarMonthString(context, lunar)
                + context.getResources().getStringArray(R.array.oms_mmc_lunar_day)[lunar.lunarDay - 1];
    }
}
