/*
 * Stores and reads web bookmarks in a SQLite table through this SQLiteOpenHelper. The constructor
 * is private, so each static call opens its own helper on the application context, does one insert
 * or query, and closes it. addBookmark stores the page icon as PNG bytes along with the current
 * time; getBookmarks returns title and address pairs, newest first.
 */
package oms.mmc.fortunetelling.corelibrary.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The web pages' bookmarks (title, address, page icon), kept in the SQLite database bookmarks.db.
 */
public final class BookmarkManager extends SQLiteOpenHelper {
    static final String TABLE = "bookmarks";

    private BookmarkManager(Context context) {
        // Using the application context avoids holding on to a passed activity. At version 1,
        // onUpgrade is not called until the number is raised.
        super(context.getApplicationContext(), "bookmarks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL,"
                + " url TEXT NOT NULL, favicon BLOB, time INTEGER)");
    }

    /**
     * Empty because version 1 has nothing to migrate; raising the version without adding code here
     * keeps the old table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Saves a bookmark; false when there is no address or it could not be stored. */
    public static boolean addBookmark(Context context, String title, String url, Bitmap favicon) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        if (favicon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 100 is ignored for PNG, which is lossless.
            favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("favicon", out.toByteArray());
        }
        values.put("time", System.currentTimeMillis());
        BookmarkManager helper = new BookmarkManager(context);
        try {
            // insert returns -1 on failure, which becomes false; closing in finally releases the
            // database on both paths.
            return helper.getWritableDatabase().insert(TABLE, null, values) != -1;
        } finally {
            helper.close();
        }
    }

    /** The bookmarks, newest first, each as {title, url}. */
    public static List<String[]> getBookmarks(Context context) {
        List<String[]> list = new ArrayList<>();
        BookmarkManager helper = new BookmarkManager(context);
        // Ordering by _id descending gives newest first, since AUTOINCREMENT ids only grow.
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"title", "url"}, null, null, null, null, "_id DESC");
        try {
            while (c.moveToNext()) {
                list.add(new String[]{c.getString(0), c.getString(1)});
            }
        } finally {
            c.close();
            helper.close();
        }
        return list;
    }
}
