/*
 * Flags each paid couple as true in a private preferences file keyed by both birth times; isPaid
 * reads through the application's context, setPaid writes through the caller's, and the shared
 * file name makes them meet.
 */
package oms.mmc.fortunetelling.baselibrary.pay;

import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;

/**
 * The couples (by the two birth times) whose match reading has been paid for, kept in preferences.
 */
public final class PayRecords {
    private static final String PREFS = "bazihehun_pay_records";

    private PayRecords() {
    }

    /**
     * The male time comes first: 100 and 200 give "100_200", so swapped times name another couple.
     */
    private static String key(long maleDateTime, long femaleDateTime) {
        return maleDateTime + "_" + femaleDateTime;
    }

    public static boolean isPaid(long maleDateTime, long femaleDateTime) {
        // A couple never marked reads as unpaid.
        return BaseLingJiApplication.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(key(maleDateTime, femaleDateTime), false);
    }

    public static void setPaid(Context context, long maleDateTime, long femaleDateTime) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(key(maleDateTime, femaleDateTime), true).apply();
    }
}
