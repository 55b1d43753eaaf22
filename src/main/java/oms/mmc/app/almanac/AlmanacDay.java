package oms.mmc.app.almanac;

/** One day of the almanac, made by {@link AlmanacManager}. */
public class AlmanacDay {

    int year;
    /** 1-12. */
    int month;
    int day;
    boolean restDay;
    boolean holiday;
    String yi;
    String ji;
    String jiShen;
    String xiongSha;
    /** Branch of the day (0 = 子) and the branch it clashes with. */
    int dayZhi;
    int chongZhi;

    /** Luck of the 13 hour rows (0 = early 子 ... 12 = late 子): 1 auspicious (黄道), -1 not. */
    public int[] hourLuck;
    /** The lunar day as the month grid shows it (the month's name on its first day). */
    public String lunarDay;
    /** The lunar date, e.g. 丁酉年正月初一. */
    public String dateText;
    /** In a month list: the number of cells of the previous month before the 1st. */
    public int offset;
    /** Directions of 喜神, 财神, 福神 and 贵神. */
    public String fanWeiFirst;
    public String fanWeiSecond;
    public String fanWeiThird;
    public String fanWeiFourth;
    /** Stems and branches of the year, month, day and hour. */
    public String baziYear;
    public String baziMonth;
    public String baziDay;
    public String baziHour;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Rest days show on the red page. */
    public boolean isRed() {
        return restDay;
    }

    public boolean isRestDay() {
        return restDay;
    }

    public boolean isHoliday() {
        return holiday;
    }

    /** Always false: the yearly make-up workday schedule is not in the tables. */
    public boolean isAdjustedWorkday() {
        return false;
    }

    public String getYi() {
        return yi;
    }

    public String getJi() {
        return ji;
    }

    public String getJiShen() {
        return jiShen;
    }

    public String getXiongSha() {
        return xiongSha;
    }

    public int getDayZhi() {
        return dayZhi;
    }

    public int getChongZhi() {
        return chongZhi;
    }
}
