package oms.mmc.fortunetelling.corelibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.corelibrary.provider.DataContract;
import oms.mmc.fortunetelling.corelibrary.provider.MingLiContract;

/**
 * The plugin table (SQLite database {@value #DB_NAME}): one row per plugin, keyed by its package
 * name, with the public fields of {@link PlugAppInfo} (its private signature has no reader and is
 * not kept). Changes to the rows notify {@link MingLiContract#CONTENT_URI}; a click recorded with
 * {@link #recordClick} notifies {@link DataContract#CONTENT_URI}.
 */
public final class PluginDao {
    public static final String DB_NAME = "lingji_plugins.db";
    static final String TABLE = "plugins";

    static final String ID = "id";
    static final String NAME = "name";
    static final String PACKAGE_NAME = "package_name";
    static final String DESCRIPTION = "description";
    static final String CATEGORY = "category";
    static final String VERSION_CODE = "version_code";
    static final String DOWNLOAD_URL = "download_url";
    static final String SIZE = "size";
    static final String ENABLED = "enabled";
    static final String INSTALL_COUNT = "install_count";
    static final String ICON_URL = "icon_url";
    static final String CREATE_TIME = "create_time";
    static final String POSITION = "position";
    static final String TITLE = "title";
    static final String PLATFORM = "platform";
    static final String APP_TYPE = "app_type";
    static final String LINK_URL = "link_url";
    static final String DETAIL_URL = "detail_url";
    static final String STATUS = "status";
    static final String UPDATE_TIME = "update_time";
    static final String SORT_ID = "sort_id";

    /** Most shown first: the exposure count, then the sort id. */
    private static final String ORDER = INSTALL_COUNT + " DESC, " + SORT_ID + " ASC";

    private static Helper helper;

    private PluginDao() {
    }

    private static final class Helper extends SQLiteOpenHelper {
        final Context app;

        Helper(Context app) {
            super(app, DB_NAME, null, 1);
            this.app = app;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + PACKAGE_NAME + " TEXT PRIMARY KEY, " + ID + " INTEGER, "
                    + NAME + " TEXT, " + DESCRIPTION + " TEXT, " + CATEGORY + " INTEGER, " + VERSION_CODE
                    + " INTEGER, " + DOWNLOAD_URL + " TEXT, " + SIZE + " INTEGER, " + ENABLED + " INTEGER, "
                    + INSTALL_COUNT + " INTEGER, " + ICON_URL + " TEXT, " + CREATE_TIME + " INTEGER, " + POSITION
                    + " INTEGER, " + TITLE + " TEXT, " + PLATFORM + " INTEGER, " + APP_TYPE + " INTEGER, "
                    + LINK_URL + " TEXT, " + DETAIL_URL + " TEXT, " + STATUS + " INTEGER, " + UPDATE_TIME
                    + " INTEGER, " + SORT_ID + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** The database of the running application (opened again when the application changed). */
    private static synchronized SQLiteDatabase db(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (helper == null || helper.app != app) {
            helper = new Helper(app);
        }
        return helper.getWritableDatabase();
    }

    private static void notifyRows(Context context) {
        context.getContentResolver().notifyChange(MingLiContract.CONTENT_URI, null);
    }

    static ContentValues toValues(PlugAppInfo p) {
        ContentValues v = new ContentValues();
        v.put(PACKAGE_NAME, p.packageName);
        v.put(ID, p.id);
        v.put(NAME, p.name);
        v.put(DESCRIPTION, p.description);
        v.put(CATEGORY, p.category);
        v.put(VERSION_CODE, p.versionCode);
        v.put(DOWNLOAD_URL, p.downloadUrl);
        v.put(SIZE, p.size);
        v.put(ENABLED, p.enabled ? 1 : 0);
        v.put(INSTALL_COUNT, p.installCount);
        v.put(ICON_URL, p.iconUrl);
        v.put(CREATE_TIME, p.createTime);
        v.put(POSITION, p.position);
        v.put(TITLE, p.title);
        v.put(PLATFORM, p.platform);
        v.put(APP_TYPE, p.appType);
        v.put(LINK_URL, p.linkUrl);
        v.put(DETAIL_URL, p.detailUrl);
        v.put(STATUS, p.status);
        v.put(UPDATE_TIME, p.updateTime);
        v.put(SORT_ID, p.sortId);
        return v;
    }

    static PlugAppInfo fromCursor(Cursor c) {
        PlugAppInfo p = new PlugAppInfo();
        p.packageName = c.getString(c.getColumnIndexOrThrow(PACKAGE_NAME));
        p.id = c.getInt(c.getColumnIndexOrThrow(ID));
        p.name = c.getString(c.getColumnIndexOrThrow(NAME));
        p.description = c.getString(c.getColumnIndexOrThrow(DESCRIPTION));
        p.category = c.getInt(c.getColumnIndexOrThrow(CATEGORY));
        p.versionCode = c.getInt(c.getColumnIndexOrThrow(VERSION_CODE));
        p.downloadUrl = c.getString(c.getColumnIndexOrThrow(DOWNLOAD_URL));
        p.size = c.getInt(c.getColumnIndexOrThrow(SIZE));
        p.enabled = c.getInt(c.getColumnIndexOrThrow(ENABLED)) != 0;
        p.installCount = c.getInt(c.getColumnIndexOrThrow(INSTALL_COUNT));
        p.iconUrl = c.getString(c.getColumnIndexOrThrow(ICON_URL));
        p.createTime = c.getLong(c.getColumnIndexOrThrow(CREATE_TIME));
        p.position = c.getInt(c.getColumnIndexOrThrow(POSITION));
        p.title = c.getString(c.getColumnIndexOrThrow(TITLE));
        p.platform = c.getInt(c.getColumnIndexOrThrow(PLATFORM));
        p.appType = c.getInt(c.getColumnIndexOrThrow(APP_TYPE));
        p.linkUrl = c.getString(c.getColumnIndexOrThrow(LINK_URL));
        p.detailUrl = c.getString(c.getColumnIndexOrThrow(DETAIL_URL));
        p.status = c.getInt(c.getColumnIndexOrThrow(STATUS));
        p.updateTime = c.getLong(c.getColumnIndexOrThrow(UPDATE_TIME));
        p.sortId = c.getInt(c.getColumnIndexOrThrow(SORT_ID));
        return p;
    }

    private static List<PlugAppInfo> query(Context context, String selection, String[] args, String order) {
        List<PlugAppInfo> list = new ArrayList<PlugAppInfo>();
        Cursor c = db(context).query(TABLE, null, selection, args, null, null, order);
        try {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Empties the table. */
    public static void clear(Context context) {
        db(context).delete(TABLE, null, null);
        notifyRows(context);
    }

    /** Every row, in sort-id order. */
    public static List<PlugAppInfo> getAll(Context context) {
        return query(context, null, null, SORT_ID + " ASC");
    }

    /** Every row, most shown first. */
    public static List<PlugAppInfo> getList(Context context) {
        return query(context, null, null, ORDER);
    }

    /** The row of the package, or null. */
    public static PlugAppInfo findByPackageName(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }
        List<PlugAppInfo> list = query(context, PACKAGE_NAME + "=?", new String[]{packageName}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public static void deleteByPackageName(Context context, String packageName) {
        db(context).delete(TABLE, PACKAGE_NAME + "=?", new String[]{packageName});
        notifyRows(context);
    }

    /** Adds the plugin, replacing the row of the same package. */
    public static void insert(Context context, PlugAppInfo plugApp) {
        db(context).insertWithOnConflict(TABLE, null, toValues(plugApp), SQLiteDatabase.CONFLICT_REPLACE);
        notifyRows(context);
    }

    /** As {@link #insert}, for all of them in one transaction. */
    public static void insertAll(Context context, Collection<PlugAppInfo> plugApps) {
        SQLiteDatabase db = db(context);
        db.beginTransaction();
        try {
            for (PlugAppInfo p : plugApps) {
                db.insertWithOnConflict(TABLE, null, toValues(p), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyRows(context);
    }

    /** Writes the plugin over the row of its package (no row: nothing changes). */
    public static void update(Context context, PlugAppInfo plugApp) {
        db(context).update(TABLE, toValues(plugApp), PACKAGE_NAME + "=?", new String[]{plugApp.packageName});
        notifyRows(context);
    }

    /** Adds a row holding only the package name, unless the package has one. */
    public static void saveByPackageName(Context context, String packageName) {
        ContentValues v = new ContentValues();
        v.put(PACKAGE_NAME, packageName);
        v.put(CREATE_TIME, System.currentTimeMillis());
        db(context).insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_IGNORE);
        notifyRows(context);
    }

    /**
     * Records that the plugin was opened now (its update time) and tells the watchers of recent
     * use ({@link DataContract#CONTENT_URI}).
     */
    public static void recordClick(Context context, String packageName) {
        ContentValues v = new ContentValues();
        v.put(UPDATE_TIME, System.currentTimeMillis());
        db(context).update(TABLE, v, PACKAGE_NAME + "=?", new String[]{packageName});
        context.getContentResolver().notifyChange(DataContract.CONTENT_URI, null);
    }

    /** The rows shown at {@code position}, most shown first. */
    public static List<PlugAppInfo> listByPosition(Context context, int position) {
        return query(context, POSITION + "=?", new String[]{String.valueOf(position)}, ORDER);
    }

    /**
     * As {@link #listByPosition}, for a store channel build (channel meta-data set): only the
     * plugins that open inside the app (built in, or web pages), no download offers.
     */
    public static List<PlugAppInfo> listByPositionForChannel(Context context, int position) {
        return query(context, POSITION + "=? AND (" + ENABLED + "=1 OR " + APP_TYPE + "=1)",
                new String[]{String.valueOf(position)}, ORDER);
    }
}
