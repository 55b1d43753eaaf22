/*
 * Returns the id of the stored sample couple, creating it on the first call. The sample is built
 * from the bundled JSON: a male array, a female array and the answer under "webData". Later calls
 * find the existing record through its isSample flag and never read the asset again.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.user.UserDataHelper;

/**
 * The sample couple (assets/bazihehun_sample.json: both births and the service's answer for
 * them), stored once as a record marked isSample.
 */
public final class SampleRecords {

    private SampleRecords() {
    }

    public static String getSampleRecordId() {
        Context context = BaseLingJiApplication.getApp();
        // The first stored record flagged isSample is the one whose id is returned.
        for (RecordMap record : UserDataHelper.queryRecords(context)) {
            if (record.getBoolean("isSample")) {
                return record.getRecordId();
            }
        }
        try {
            InputStream in = context.getAssets().open("bazihehun_sample.json");
            byte[] bytes;
            try {
                // The buffer is sized from available(), and the loop keeps reading because a
                // single read may return fewer bytes than requested.
                bytes = new byte[in.available()];
                int read = 0;
                while (read < bytes.length) {
                    read += in.read(bytes, read, bytes.length - read);
                }
            } finally {
                in.close();
            }
            JSONObject sample = new JSONObject(new String(bytes, "UTF-8"));
            RecordMap record = RecordMap.newInstance(person(sample.getJSONArray("male"), 1),
                    person(sample.getJSONArray("female"), 0));
            record.putBoolean("isSample", true);
            record.putString("webData", sample.getJSONObject("webData").toString());
            UserDataHelper.saveRecord(context, record);
            return record.getRecordId();
        } catch (IOException | JSONException e) {
            // Asset and JSON failures are both rethrown unchecked, carrying the asset name and the
            // cause.
            throw new IllegalStateException("bazihehun_sample.json", e);
        }
    }

    /** [name, year, month, day, hour] */
    private static PersonMap person(JSONArray a, int gender) throws JSONException {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, including seconds and milliseconds, so the same array always
        // gives the same millis; Calendar months count from 0, so a JSON month of 3 becomes 2
        // (March), and the minute is fixed at 0.
        c.clear();
        c.set(a.getInt(1), a.getInt(2) - 1, a.getInt(3), a.getInt(4), 0);
        return PersonMap.newInstance(a.getString(0), gender, c.getTimeInMillis(), 0, "BaZiHeHun");
    }
}
