package oms.mmc.util;

import android.content.Context;

/** Birth date texts as the forms show them. */
public final class DateFormatUtil {
    private DateFormatUtil() {
    }

    /** "1990年3月5日 8时" for year 1990, month 3 (1-12), day 5, hour 8. */
    public static String format(Context context, int year, int month, int day, int hour) {
        return year + "年" + month + "月" + day + "日 " + hour + "时";
    }
}
