/*
 * Stores the conversation in one SQLite table and serves it to ContentResolver callers; query,
 * insert, update and delete all go to that table whatever the URI, and each write is followed by a
 * change notification on CONTENT_URI so observers registered there hear of it. DreamMessageStore
 * inserts rows and reads them back.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The dream messages: a ContentProvider over SQLite (database dream_messages.db, table messages),
 * at {@link #CONTENT_URI}.
 */
public class DreamMessageContract extends ContentProvider {
    public static final String AUTHORITY = "oms.mmc.fortunetelling.hexagramssing.zhougong.dream";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/messages");
    static final String TABLE = "messages";
    /**
     * DreamMessageStore.loadMessages reads the cursor by position, so this order (sender at 0 to
     * type at 12) must match the fields it assigns.
     */
    public static final String[] COLUMNS = {"sender", "content", "notes", "subject", "analysis", "omen",
            "outcome", "remedy", "warning", "lucky", "unlucky", "timestamp", "type"};

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Only the helper is built here; the database file is opened on the first query or write.
        helper = new SQLiteOpenHelper(getContext(), "dream_messages.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the file is first created; _id AUTOINCREMENT gives the insertion
                // order that loads sort on.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, sender TEXT,"
                        + " content TEXT, notes TEXT, subject TEXT, analysis TEXT, omen TEXT, outcome TEXT,"
                        + " remedy TEXT, warning TEXT, lucky TEXT, unlucky TEXT, timestamp INTEGER, type INTEGER)");
            }

            // Version stays at 1; with this empty body, raising it would keep the existing table
            // as it is.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        // SQLiteDatabase.insert returns -1 when the row is not written, so the URI then ends in
        // /-1.
        return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.dream.message";
    }
}
