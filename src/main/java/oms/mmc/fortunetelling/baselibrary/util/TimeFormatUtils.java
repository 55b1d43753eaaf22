package oms.mmc.fortunetelling.baselibrary.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Post times as the wish wall shows them: "刚刚", "5分钟前", "3小时前", else the date and time. */
public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    /** {@code time} in seconds or milliseconds since 1970 (values below 10^12 are seconds). */
    public static String formatTime(long time, Context context) {
        long millis = time < 1000000000000L ? time * 1000 : time;
        long diff = System.currentTimeMillis() - millis;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff >= 0 && diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }
}
