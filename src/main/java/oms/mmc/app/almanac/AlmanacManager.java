package oms.mmc.app.almanac;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/**
 * The almanac engine: for a solar day its lunar date, stems and branches, 建除 officer, clash,
 * 宜/忌 and 吉神/凶煞 (by officer, from res arrays), hour luck and lucky directions.
 */
public class AlmanacManager {

    /** Hour branch of 青龙 for day branches 子..亥; the 12 hour gods then follow in order. */
    private static final int[] QING_LONG_HOUR = {8, 10, 0, 2, 4, 6, 8, 10, 0, 2, 4, 6};
    /** 青龙 明堂 天刑 朱雀 金匮 天德 白虎 玉堂 天牢 玄武 司命 勾陈: 1 黄道, -1 黑道. */
    private static final int[] HOUR_GOD_LUCK = {1, 1, -1, -1, 1, 1, -1, 1, -1, -1, 1, -1};

    private static AlmanacManager instance;

    private final Context context;
    private String[] yiJi;
    private String[] jiShen;
    private String[] xiongSha;
    private String[] fanWei;
    private String[] lunarDays;

    private AlmanacManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        refresh();
    }

    /** Reads the tables again, e.g. after the language setting changed. */
    public void refresh() {
        Resources res = this.context.getResources();
        yiJi = res.getStringArray(R.array.almanac_yi_ji_table);
        jiShen = res.getStringArray(R.array.almanac_jishen_yichu_value);
        xiongSha = res.getStringArray(R.array.almanac_xiongshen_yiji_value);
        fanWei = res.getStringArray(R.array.almanac_fanwei);
        lunarDays = res.getStringArray(R.array.oms_mmc_lunar_day);
    }

    public static synchronized AlmanacManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlmanacManager(context);
        }
        return instance;
    }

    public AlmanacDay getAlmanacDay(Calendar date) {
        AlmanacDay ad = new AlmanacDay();
        ad.year = date.get(Calendar.YEAR);
        ad.month = date.get(Calendar.MONTH) + 1;
        ad.day = date.get(Calendar.DAY_OF_MONTH);
        Lunar lunar = LunarUtils.solarToLunar(date);
        int dayZhi = lunar.getCyclicalDay() % 12;
        ad.dayZhi = dayZhi;
        ad.chongZhi = (dayZhi + 6) % 12;
        // 建除: the day whose branch is the month's branch is 建, the next 除, and so on.
        int jianChu = (dayZhi - lunar.getCyclicalMonth() % 12 + 12) % 12;
        String[] row = yiJi[jianChu].split("\\|");
        ad.yi = row[0];
        ad.ji = row[1];
        ad.jiShen = jiShen[jianChu];
        ad.xiongSha = xiongSha[jianChu];

        ad.hourLuck = new int[13];
        for (int i = 0; i < 13; i++) {
            // Row 12, the late 子 hour, already belongs to the next day.
            int zhi = i == 12 ? (dayZhi + 1) % 12 : dayZhi;
            ad.hourLuck[i] = HOUR_GOD_LUCK[(i % 12 - QING_LONG_HOUR[zhi] + 12) % 12];
        }
        String[] directions = fanWei[lunar.getCyclicalDay() % 10].split(" ");
        ad.fanWeiFirst = directions[0];
        ad.fanWeiSecond = directions[1];
        ad.fanWeiThird = directions[2];
        ad.fanWeiFourth = directions[3];

        ad.baziYear = Lunar.getCyclicalString(context, lunar.getCyclicalYear());
        ad.baziMonth = Lunar.getCyclicalString(context, lunar.getCyclicalMonth());
        ad.baziDay = Lunar.getCyclicalString(context, lunar.getCyclicalDay());
        ad.baziHour = Lunar.getCyclicalString(context, lunar.getCyclicalTime());
        ad.dateText = Lunar.getLunarDateString(context, lunar);
        ad.lunarDay = lunar.getLunarDay() == 1 ? Lunar.getLunarMonthString(context, lunar)
                : lunarDays[lunar.getLunarDay() - 1];

        // Fixed holidays: 元旦, 劳动节, 国庆 (3 days), 春节 (3 days), 端午, 中秋.
        boolean lunarHoliday = !lunar.isLeapMonth() && ((lunar.getLunarMonth() == 1 && lunar.getLunarDay() <= 3)
                || (lunar.getLunarMonth() == 5 && lunar.getLunarDay() == 5)
                || (lunar.getLunarMonth() == 8 && lunar.getLunarDay() == 15));
        ad.holiday = lunarHoliday || (ad.month == 1 && ad.day == 1) || (ad.month == 5 && ad.day == 1)
                || (ad.month == 10 && ad.day <= 3);
        int weekDay = date.get(Calendar.DAY_OF_WEEK);
        ad.restDay = ad.holiday || weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
        return ad;
    }

    /**
     * The cells of a month grid (weeks from Sunday): the previous month's days before the 1st,
     * the month (1-12), then the next month's days to the end of the last week. The first cell's
     * offset is the number of cells before the 1st.
     */
    public List<AlmanacDay> getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1, 12, 0);
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int cells = offset + c.getActualMaximum(Calendar.DAY_OF_MONTH);
        cells = (cells + 6) / 7 * 7;
        c.add(Calendar.DAY_OF_MONTH, -offset);
        List<AlmanacDay> days = new ArrayList<AlmanacDay>(cells);
        for (int i = 0; i < cells; i++) {
            days.add(getAlmanacDay(c));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        days.get(0).offset = offset;
        return days;
    }
}
