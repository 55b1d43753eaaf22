package com.velviria.mmconline.data.person;

import android.content.Context;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps who listens for person changes, and the language the fortune server answers in. */
public class PersonDataManager {
    static final CopyOnWriteArrayList<PersonChangeListener> LISTENERS = new CopyOnWriteArrayList<PersonChangeListener>();

    /** "zh_TW" for a traditional-Chinese locale (Taiwan, Hong Kong, Macau), else "zh_CN". */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String country = locale.getCountry();
        if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
            return "zh_TW";
        }
        return "zh_CN";
    }

    public static void removeListener(Context context, PersonChangeListener listener) {
        LISTENERS.remove(listener);
    }
}
