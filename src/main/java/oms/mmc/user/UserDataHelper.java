package oms.mmc.user;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Couple records ({@link RecordMap}) in the person store's records table. */
public final class UserDataHelper {

    public static final Uri CONTENT_URI = Uri.parse("content://" + PersonManager.AUTHORITY + "/"
            + PersonManager.TABLE_RECORDS);

    private UserDataHelper() {
    }

    /** Stores the record (a new one gets its id here). */
    public static void saveRecord(Context context, RecordMap record) {
        if (record.getRecordId() == null) {
            record.setRecordId(PersonManager.newId());
        }
        PersonManager.saveRow(context, CONTENT_URI, record.getRecordId(), record.toJson());
    }

    /** The record with this id, or null. */
    public static RecordMap queryRecord(Context context, String recordId) {
        if (recordId == null) {
            return null;
        }
        List<String[]> rows = PersonManager.queryRows(context, CONTENT_URI, recordId);
        return rows.isEmpty() ? null : RecordMap.fromJson(recordId, rows.get(0)[1]);
    }
    /** Every stored record, oldest first. */
    public static List<RecordMap> queryRecords(Context context) {
        List<RecordMap> records = new ArrayList<RecordMap>();
        for (String[] row : PersonManager.queryRows(context, CONTENT_URI, null)) {
            RecordMap record = RecordMap.fromJson(row[0], row[1]);
            if (record != null) {
                records.add(record);
            }
        }
        return records;
    }

    /** Removes the record with this id. */
    public static void deleteRecord(Context context, String recordId) {
        context.getContentResolver().delete(CONTENT_URI, PersonManager.COLUMN_KEY + " = ?", new String[]{recordId});
    }
}
