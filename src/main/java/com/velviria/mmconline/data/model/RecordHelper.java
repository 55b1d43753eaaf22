package com.velviria.mmconline.data.model;

import android.content.Context;

import com.velviria.mmconline.data.OnLineDataStore;
import com.velviria.mmconline.data.user.CurrentUserStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.pay.MMCPayController;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;

/** Puts a paid online order (content as {@link OrderDataBuilder} writes it) back on its person or couple. */
public final class RecordHelper {
    private RecordHelper() {
    }

    /**
     * Keeps the order's result page under its order key on the stored person (one person) or
     * couple record (two), adding them when missing. Returns the person's id (null for a couple or
     * unreadable content).
     */
    public static String restoreRecords(Context context, MMCPayController.ServiceContent sc,
                                        List<PersonMap> persons, List<RecordMap> records) {
        try {
            JSONObject o = new JSONObject(sc.content);
            String key = o.getString("order_key");
            String url = o.getString("url");
            JSONArray array = o.getJSONArray("persons");
            List<PersonMap> found = new ArrayList<PersonMap>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject j = array.getJSONObject(i);
                PersonMap p = PersonMap.newInstance(j.getString("name"), j.getInt("gender"), j.getLong("datetime"),
                        j.optInt("type"), OnLineDataStore.APP_ID);
                PersonMap stored = CurrentUserStore.findPerson(persons, p);
                if (stored == null) {
                    persons.add(p);
                    stored = p;
                }
                found.add(stored);
            }
            if (found.size() == 1) {
                PersonMap person = found.get(0);
                person.putString(key, url);
                OnLineDataStore.insert(context, person);
                return person.getID();
            }
            if (found.size() == 2) {
                RecordMap record = RecordMap.newInstance(found.get(0), found.get(1));
                RecordMap stored = CurrentUserStore.findRecord(records, record);
                if (stored == null) {
                    records.add(record);
                    stored = record;
                }
                stored.putString(key, url);
                OnLineDataStore.saveRecord(context, stored);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
