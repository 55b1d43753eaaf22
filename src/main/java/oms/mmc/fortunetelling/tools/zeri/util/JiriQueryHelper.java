package oms.mmc.fortunetelling.tools.zeri.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import oms.mmc.app.almanac.AlmanacDay;
import oms.mmc.app.almanac.AlmanacManager;

/**
 * Finds the days of a period whose almanac lists a matter under 宜 (or under 忌).
 */
public final class JiriQueryHelper {
    /** Length in days of each period of zeri_chaxun_zhouqi, in that order. */
    private static final int[] PERIOD_DAYS = {7, 15, 30, 90};

    private JiriQueryHelper() {
    }

    /**
     * @return the matching days from {@code start} on (start included), as epoch milliseconds
     */
    public static List<Long> queryDays(Context context, Calendar start, boolean isYi, String item, int periodIndex) {
        AlmanacManager manager = AlmanacManager.getInstance(context);
        Calendar day = (Calendar) start.clone();
        List<Long> days = new ArrayList<Long>();
        for (int i = 0; i < PERIOD_DAYS[periodIndex]; i++) {
            AlmanacDay ad = manager.getAlmanacDay(day);
            String matters = isYi ? ad.getYi() : ad.getJi();
            if (Arrays.asList(matters.split(" ")).contains(item)) {
                days.add(day.getTimeInMillis());
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
