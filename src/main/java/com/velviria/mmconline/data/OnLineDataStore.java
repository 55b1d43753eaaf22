package com.velviria.mmconline.data;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.user.UserDataHelper;

/**
 * The online readings' persons and couple records, kept in the shared person store (its
 * ContentProvider notifies {@link #CONTENT_URI} and {@link #recordUri} on change). Online persons
 * carry the app id "SDK".
 */
public final class OnLineDataStore {
    public static final String APP_ID = "SDK";
    public static final Uri CONTENT_URI = PersonManager.CONTENT_URI;
    public static final Uri recordUri = UserDataHelper.CONTENT_URI;

    private OnLineDataStore() {
    }

    /** Stores the person; a new one gets its id here. */
    public static void insert(Context context, PersonMap person) {
        PersonManager.addPerson(context, person);
    }

    public static void saveRecord(Context context, RecordMap record) {
        UserDataHelper.saveRecord(context, record);
    }

    public static void deletePerson(Context context, String id) {
        PersonManager.deletePerson(context, id);
    }

    /** The online persons, oldest first. */
    public static List<PersonMap> getPersons(Context context) {
        List<PersonMap> persons = new ArrayList<PersonMap>();
        for (PersonMap person : PersonManager.getPersons(context)) {
            if (APP_ID.equals(person.getAppId())) {
                persons.add(person);
            }
        }
        return persons;
    }

    public static List<RecordMap> getRecords(Context context) {
        return UserDataHelper.queryRecords(context);
    }
}
