package oms.mmc.fortunetelling.baselibrary.order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders the app's purchases made, on the device (SQLite {@value #DB_NAME}, table orders:
 * orderid, type, status, serviceid, content).
 */
public final class OrderDataManager extends SQLiteOpenHelper {
    static final String DB_NAME = "lingji_orders.db";
    private static OrderDataManager instance;
    private final Context app;

    private OrderDataManager(Context app) {
        super(app, DB_NAME, null, 1);
        this.app = app;
    }

    /** The store of this application (made again when the application is another one). */
    public static synchronized OrderDataManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new OrderDataManager(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE orders (_id INTEGER PRIMARY KEY AUTOINCREMENT, orderid TEXT, type TEXT,"
                + " status INTEGER, serviceid TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Keeps one order. */
    public void add(LingJiOrderData order) {
        ContentValues values = new ContentValues();
        values.put("orderid", order.getOrderId());
        values.put("type", order.getType());
        values.put("status", order.getStatus());
        values.put("serviceid", order.getServiceId());
        values.put("content", order.getContent());
        getWritableDatabase().insert("orders", null, values);
    }

    /** Deletes the orders matching {@code where} (its ? filled from {@code args}); returns how many. */
    public int delete(String where, String[] args) {
        return getWritableDatabase().delete("orders", where, args);
    }

    /** The orders of one type (e.g. "fortunebag"), oldest first. */
    public static List<LingJiOrderData> queryOrders(Context context, String type) {
        List<LingJiOrderData> orders = new ArrayList<>();
        Cursor c = getInstance(context).getReadableDatabase().query("orders",
                new String[]{"orderid", "type", "status", "serviceid", "content"}, "type = ?", new String[]{type},
                null, null, "_id ASC");
        try {
            while (c.moveToNext()) {
                orders.add(new LingJiOrderData(c.getString(0), c.getString(1), c.getInt(2), c.getString(3),
                        c.getString(4)));
            }
        } finally {
            c.close();
        }
        return orders;
    }
}
