package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The saved casts, in the SQLite file "zyyc_history.db": one table of rows {yao (the serialized
 * line list), name, selectp (matter index), time (epoch ms)}.
 */
public class HistoryDatabase {
    public final SQLiteDatabase database;
    public final String tableName;

    public HistoryDatabase(Context context, String tableName) {
        this.tableName = tableName;
        database = context.openOrCreateDatabase("zyyc_history.db", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, yao BLOB, name TEXT, selectp INTEGER, time INTEGER)");
    }

    /** Every row, oldest first, as columns yao, selectp, time, name, _id. */
    public Cursor query() {
        return database.query(tableName, new String[]{"yao", "selectp", "time", "name", "_id"},
                null, null, null, null, "_id");
    }

    public void close() {
        database.close();
    }
}
