package oms.mmc.fortunetelling.qifumingdeng.database;

import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;

/** The lamps' paid times, kept per lamp id (written only after a paid answer). */
public class PayRecordHelper {
    private static final String PREFS = "qifumingdeng_pay";

    /** The lamp's paid time, or null when it was never paid. */
    public static PayModel getPayModel(String lampId) {
        long end = BaseLingJiApplication.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getLong(String.valueOf(lampId), 0);
        if (end == 0) {
            return null;
        }
        PayModel model = new PayModel();
        model.endTime = end;
        return model;
    }

    public static void savePayModel(Context context, String lampId, long endTime) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(lampId, endTime).commit();
    }
}
