/*
 * Holds a couple record as an ordered list of persons plus string extras, and turns it to and from
 * one JSON text with a "persons" array and a "values" object. The record id is kept apart from
 * that text: toJson never writes it, and fromJson takes it as a separate argument. A new record
 * has a null id until setRecordId is called.
 */
package oms.mmc.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A couple record: the two persons plus free key/value extras. Stored by {@link UserDataHelper};
 * the id is given when the record is first stored.
 */
public final class RecordMap implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null for a record not stored yet; the saving code checks this to decide whether to assign an
     * id.
     */
    private String recordId;
    private final ArrayList<PersonMap> persons = new ArrayList<PersonMap>();
    private final HashMap<String, String> values = new HashMap<String, String>();

    private RecordMap() {
    }

    public static RecordMap newInstance(PersonMap male, PersonMap female) {
        RecordMap record = new RecordMap();
        // The male goes to index 0 and the female to index 1, and toJson writes them and fromJson
        // reads them back in that order.
        record.persons.add(male);
        record.persons.add(female);
        return record;
    }

    public String getRecordId() {
        return recordId;
    }

    void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * The live list, not a copy, so changes made through it change what toJson writes.
     */
    public List<PersonMap> getPersons() {
        return persons;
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

    String toJson() {
        try {
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            for (PersonMap person : persons) {
                array.put(person.toJson());
            }
            json.put("persons", array);
            json.put("values", new JSONObject(values));
            return json.toString();
        } catch (JSONException e) {
            // A JSONException from put becomes an unchecked exception, so callers get a string or
            // a throw, never null.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null for text that is not JSON, or that lacks the "persons" array or the "values"
     * object; an entry in "persons" that is not an object also gives null for the whole record.
     */
    static RecordMap fromJson(String recordId, String text) {
        try {
            JSONObject json = new JSONObject(text);
            RecordMap record = new RecordMap();
            record.recordId = recordId;
            JSONArray array = json.getJSONArray("persons");
            for (int i = 0; i < array.length(); i++) {
                record.persons.add(PersonMap.fromJson(array.getJSONObject(i)));
            }
            JSONObject values = json.getJSONObject("values");
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                record.values.put(key, values.optString(key));
            }
            return record;
        } catch (JSONException e) {
            return null;
        }
    }
}
