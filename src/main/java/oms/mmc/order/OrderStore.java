package oms.mmc.order;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.user.PersonManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Orders in the person store's orders table, each kept under the key of what it was bought for. */
public final class OrderStore {

    public static final Uri CONTENT_URI = Uri.parse("content://" + PersonManager.AUTHORITY + "/orders");

    private OrderStore() {
    }

    /** The orders stored under this key, oldest first. */
    public static List<OrderMap> getOrders(Context context, String key) {
        List<OrderMap> orders = new ArrayList<OrderMap>();
        if (key == null) {
            return orders;
        }
        String[] columns = {PersonManager.COLUMN_DATA};
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, columns,
                PersonManager.COLUMN_KEY + " = ?", new String[]{key}, "_id ASC");
        if (cursor == null) {
            return orders;
        }
        try {
            while (cursor.moveToNext()) {
                try {
                    orders.add(new OrderMap(new JSONObject(cursor.getString(0))));
                } catch (JSONException ignored) {
                    // a row that is not an order object is skipped
                }
            }
        } finally {
            cursor.close();
        }
        return orders;
    }

    /** Closes the store's database; the next access opens it again. */
    public static void close() {
        PersonManager.close();
    }
}
