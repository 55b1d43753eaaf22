package com.velviria.mmconline.data.user;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.List;

import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;

/** The chosen online person (its id in preferences) and the lookups the forms share. */
public final class CurrentUserStore {
    static final String KEY = "online_user_select_person";
    /** Longest name the forms accept. */
    static final int NAME_MAX = 10;

    private CurrentUserStore() {
    }

    public static void setCurrentUser(Context context, String id) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, id).commit();
    }

    public static String getCurrentUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null);
    }

    /** True for a name the forms refuse: empty, or longer than {@link #NAME_MAX} characters. */
    public static boolean isNameTooLong(String name) {
        return TextUtils.isEmpty(name) || name.trim().isEmpty() || name.length() > NAME_MAX;
    }

    /** The stored person with the same name, gender and birth time, or null. */
    public static PersonMap findPerson(List<PersonMap> persons, PersonMap person) {
        if (persons == null) {
            return null;
        }
        for (PersonMap p : persons) {
            if (p.getName().equals(person.getName()) && p.getGender() == person.getGender()
                    && p.getDateTime() == person.getDateTime()) {
                return p;
            }
        }
        return null;
    }

    /** The stored record whose two persons match the record's, or null. */
    public static RecordMap findRecord(List<RecordMap> records, RecordMap record) {
        if (records == null) {
            return null;
        }
        for (RecordMap r : records) {
            List<PersonMap> a = r.getPersons();
            List<PersonMap> b = record.getPersons();
            if (a.size() == b.size() && findPerson(a, b.get(0)) != null && findPerson(a, b.get(1)) != null) {
                return r;
            }
        }
        return null;
    }
}
