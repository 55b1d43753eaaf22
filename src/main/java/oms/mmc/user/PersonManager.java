package oms.mmc.user;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's person store: one SQLite database served as a ContentProvider (declared in the
 * manifest) with three tables, persons, couple records ({@link UserDataHelper}) and orders
 * ({@link oms.mmc.order.OrderStore}). Each row keeps its object as JSON text; the uri path names
 * the table. Changes notify observers of the table's uri.
 */
public class PersonManager extends ContentProvider {

    public static final String AUTHORITY = "oms.mmc.fortunetelling.user";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/persons");

    static final String TABLE_PERSONS = "persons";
    static final String TABLE_RECORDS = "records";
    static final String TABLE_ORDERS = "orders";
    /** Column holding the object's id (persons, records) or its order key (orders). */
    public static final String COLUMN_KEY = "item_key";
    public static final String COLUMN_DATA = "data";

    private static Database database;

    @Override
    public boolean onCreate() {
        open(getContext());
        return true;
    }

    private static synchronized Database open(Context context) {
        if (database == null) {
            database = new Database(context.getApplicationContext());
        }
        return database;
    }

    /** Closes the open database; the next access opens it again. */
    public static synchronized void close() {
        if (database != null) {
            database.close();
        }
    }

    private static String table(Uri uri) {
        String table = uri.getLastPathSegment();
        if (TABLE_PERSONS.equals(table) || TABLE_RECORDS.equals(table) || TABLE_ORDERS.equals(table)) {
            return table;
        }
        throw new IllegalArgumentException("Unknown uri " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = open(getContext()).getReadableDatabase();
        Cursor cursor = db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = open(getContext()).getWritableDatabase().insertOrThrow(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = open(getContext()).getWritableDatabase().delete(table(uri), selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = open(getContext()).getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    // ---------------------------------------------------------------- row helpers (all tables)

    /** Data column of every row of the table whose key is {@code key} (all rows when null), oldest first. */
    static List<String[]> queryRows(Context context, Uri uri, String key) {
        String selection = key == null ? null : COLUMN_KEY + " = ?";
        String[] args = key == null ? null : new String[]{key};
        List<String[]> rows = new ArrayList<String[]>();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{COLUMN_KEY, COLUMN_DATA},
                selection, args, "_id ASC");
        if (cursor == null) {
            return rows;
        }
        try {
            while (cursor.moveToNext()) {
                rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Updates the row keyed {@code key}, or inserts it when there is none. */
    static void saveRow(Context context, Uri uri, String key, String data) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATA, data);
        if (resolver.update(uri, values, COLUMN_KEY + " = ?", new String[]{key}) == 0) {
            values.put(COLUMN_KEY, key);
            resolver.insert(uri, values);
        }
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    // ---------------------------------------------------------------- persons

    /** Stores the person (a new one gets its id here) and returns nothing; read the id from the map. */
    public static void addPerson(Context context, PersonMap person) {
        if (person.getID() == null) {
            person.setID(newId());
        }
        saveRow(context, CONTENT_URI, person.getID(), person.toString());
    }

    /** The person with this id, or null. */
    public static PersonMap getPerson(Context context, String id) {
        if (id == null) {
            return null;
        }
        List<String[]> rows = queryRows(context, CONTENT_URI, id);
        return rows.isEmpty() ? null : PersonMap.fromJson(rows.get(0)[1]);
    }

    /** All stored persons, in the order they were first stored. */
    public static List<PersonMap> getPersons(Context context) {
        List<PersonMap> persons = new ArrayList<PersonMap>();
        for (String[] row : queryRows(context, CONTENT_URI, null)) {
            PersonMap person = PersonMap.fromJson(row[1]);
            if (person != null) {
                persons.add(person);
            }
        }
        return persons;
    }

    public static void deletePerson(Context context, String id) {
        context.getContentResolver().delete(CONTENT_URI, COLUMN_KEY + " = ?", new String[]{id});
    }

    public static void deletePerson(Context context, PersonMap person) {
        deletePerson(context, person.getID());
    }

    private static final class Database extends SQLiteOpenHelper {
        Database(Context context) {
            super(context, "persons.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String table : new String[]{TABLE_PERSONS, TABLE_RECORDS, TABLE_ORDERS}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_KEY + " TEXT, " + COLUMN_DATA + " TEXT)");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
