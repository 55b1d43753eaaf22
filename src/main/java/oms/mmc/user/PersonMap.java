package oms.mmc.user;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One person (name, gender, birth time, calendar type, owning tool) plus free key/value extras.
 * Stored by {@link PersonManager}; the id is given when the person is first stored.
 */
public final class PersonMap implements Serializable {
    private static final long serialVersionUID = 1L;

    static final String KEY_ID = "id";
    static final String KEY_NAME = "name";
    static final String KEY_GENDER = "gender";
    static final String KEY_DATETIME = "datetime";
    static final String KEY_TYPE = "type";
    static final String KEY_APPID = "appid";

    private final HashMap<String, String> values = new HashMap<String, String>();

    private PersonMap() {
    }

    /**
     * @param gender   1 male, 0 female
     * @param dateTime birth time in milliseconds
     * @param type     calendar type the birth was entered in (0 solar, 1 lunar)
     * @param appId    the tool that owns the person
     */
    public static PersonMap newInstance(String name, int gender, long dateTime, int type, String appId) {
        PersonMap pm = new PersonMap();
        pm.putString(KEY_NAME, name);
        pm.putString(KEY_GENDER, String.valueOf(gender));
        pm.putString(KEY_DATETIME, String.valueOf(dateTime));
        pm.putString(KEY_TYPE, String.valueOf(type));
        pm.putString(KEY_APPID, appId);
        return pm;
    }

    public String getID() {
        return getString(KEY_ID);
    }

    void setID(String id) {
        putString(KEY_ID, id);
    }

    public String getName() {
        return getString(KEY_NAME);
    }

    public int getGender() {
        return Integer.parseInt(getString(KEY_GENDER, "0"));
    }

    public long getDateTime() {
        return Long.parseLong(getString(KEY_DATETIME, "0"));
    }

    public int getType() {
        return Integer.parseInt(getString(KEY_TYPE, "0"));
    }

    public String getAppId() {
        return getString(KEY_APPID);
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDateTime());
        return calendar;
    }

    /** Month of the stored birth date, 1-12. */
    public int getMonthOfYear() {
        return getCalendar().get(Calendar.MONTH) + 1;
    }

    /** Birth hour and gender, e.g. "1990051208_1": what orders bought for this person are keyed by. */
    public String getFingerPrint2() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH", Locale.US);
        return format.format(getCalendar().getTime()) + "_" + getGender();
    }

    public String getString(String key) {
        return values.get(key);
    }

    public String getString(String key, String defValue) {
        String value = values.get(key);
        return value != null ? value : defValue;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = values.get(key);
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, String.valueOf(value));
    }

    JSONObject toJson() {
        return new JSONObject(values);
    }

    static PersonMap fromJson(JSONObject json) {
        PersonMap pm = new PersonMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            pm.values.put(key, json.optString(key));
        }
        return pm;
    }

    static PersonMap fromJson(String json) {
        try {
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
