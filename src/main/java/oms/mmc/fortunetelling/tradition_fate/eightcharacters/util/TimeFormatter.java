package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import android.content.Context;

import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** The solar birth date and time, e.g. 1990-05-12 08:00 (the date alone when the hour is unknown). */
    public static String formatDateTime(Context context, long millis, boolean unknownTime) {
        String pattern = unknownTime ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(new java.util.Date(millis));
    }

    /** The 时辰 of a clock hour, e.g. 13 → 未时. */
    public static String format(Context context, Lunar lunar, int hour) {
        int branch = ((hour + 1) / 2) % 12;
        return context.getResources().getStringArray(R.array.oms_mmc_di_zhi)[branch]
                + context.getString(R.string.eightcharacters_shi);
    }
}
