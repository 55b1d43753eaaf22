package oms.mmc.fortunetelling.independent.ziwei.util;

import java.util.Calendar;

/** Steps a date by whole months. */
public final class MonthCalendarUtils {

    private MonthCalendarUtils() {
    }

    /** A copy of {@code date} (now when null) moved by that many months. */
    public static Calendar addMonth(int months, Calendar date) {
        Calendar moved = Calendar.getInstance();
        if (date != null) {
            moved.setTimeInMillis(date.getTimeInMillis());
        }
        moved.add(Calendar.MONTH, months);
        return moved;
    }
}
