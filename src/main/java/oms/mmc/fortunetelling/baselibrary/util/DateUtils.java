package oms.mmc.fortunetelling.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Day texts ("2017-01-28") for telling whether something happened today, and day counts. */
public final class DateUtils {
    public static final String PATTERN = "yyyy-MM-dd";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    /** The day of {@code date}, in the device's time zone. */
    public static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    /** Today, as {@link #format} writes it. */
    public static String getToday() {
        return format(new Date());
    }

    /**
     * Whole days from day {@code to} to day {@code from} (both as {@link #format} writes them):
     * positive when {@code to} is earlier; 0 when either text is not a day.
     */
    public static int daysBetween(String from, String to) {
        SimpleDateFormat f = new SimpleDateFormat(PATTERN, Locale.US);
        try {
            // Noon of each day, so a daylight-saving hour does not change the count.
            long a = f.parse(from).getTime() + DAY_MS / 2;
            long b = f.parse(to).getTime() + DAY_MS / 2;
            return (int) Math.round((a - b) / (double) DAY_MS);
        } catch (ParseException e) {
            return 0;
        }
    }
}
