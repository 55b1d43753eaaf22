/*
 * Maps DreamMessage to and from the provider's columns: saveMessage writes one row through the
 * ContentResolver, which makes the provider notify CONTENT_URI, and loadMessages reads the whole
 * table back in insertion order.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.model.DreamMessage;

/**
 * Saves and loads the dream messages through {@link DreamMessageContract}.
 */
public class DreamMessageStore {

    public static void saveMessage(Context context, DreamMessage message) {
        // Keys are the provider's column names; a field left null is stored as NULL.
        ContentValues values = new ContentValues();
        values.put("sender", message.sender);
        values.put("content", message.content);
        values.put("notes", message.notes);
        values.put("subject", message.subject);
        values.put("analysis", message.analysis);
        values.put("omen", message.omen);
        values.put("outcome", message.outcome);
        values.put("remedy", message.remedy);
        values.put("warning", message.warning);
        values.put("lucky", message.lucky);
        values.put("unlucky", message.unlucky);
        values.put("timestamp", message.timestamp);
        values.put("type", message.type);
        context.getContentResolver().insert(DreamMessageContract.CONTENT_URI, values);
    }

    /** Every message, oldest first. */
    public static List<DreamMessage> loadMessages(Context context) {
        List<DreamMessage> list = new ArrayList<DreamMessage>();
        // Projecting COLUMNS fixes the positions read below, so index 0 is sender and 12 is type.
        Cursor cursor = context.getContentResolver().query(DreamMessageContract.CONTENT_URI,
                DreamMessageContract.COLUMNS, null, null, "_id ASC");
        // A null cursor, as when the resolver finds no provider, yields an empty list instead of
        // an error.
        if (cursor == null) {
            return list;
        }
        try {
            // The cursor starts before the first row, so an empty table skips the loop and returns
            // the empty list.
            while (cursor.moveToNext()) {
                DreamMessage message = new DreamMessage();
                message.sender = cursor.getString(0);
                message.content = cursor.getString(1);
                message.notes = cursor.getString(2);
                message.subject = cursor.getString(3);
                message.analysis = cursor.getString(4);
                message.omen = cursor.getString(5);
                message.outcome = cursor.getString(6);
                message.remedy = cursor.getString(7);
                message.warning = cursor.getString(8);
                message.lucky = cursor.getString(9);
                message.unlucky = cursor.getString(10);
                message.timestamp = cursor.getLong(11);
                message.type = cursor.getInt(12);
                list.add(message);
            }
        } finally {
            // Closed in finally so a getter that throws still releases the cursor.
            cursor.close();
        }
        return list;
    }
}
