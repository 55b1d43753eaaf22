package oms.mmc.fortunetelling.baselibrary.order;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.order.OrderStore;
import oms.mmc.user.PersonManager;

/**
 * The app's stored orders (the person store's orders table): marks an order paid once the pay
 * screen says so.
 */
public final class OrderHelper {
    public static final Uri CONTENT_URI = OrderStore.CONTENT_URI;

    private OrderHelper() {
    }

    /** Sets "status" 1 on every stored order whose "orderId" is {@code orderNo}; returns how many. */
    public static int markOrderPaid(Context context, String orderNo) {
        if (orderNo == null) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CONTENT_URI, new String[]{PersonManager.COLUMN_KEY, PersonManager.COLUMN_DATA},
                null, null, null);
        if (cursor == null) {
            return 0;
        }
        int marked = 0;
        try {
            while (cursor.moveToNext()) {
                try {
                    JSONObject order = new JSONObject(cursor.getString(1));
                    if (orderNo.equals(order.optString("orderId"))) {
                        order.put("status", 1);
                        ContentValues values = new ContentValues();
                        values.put(PersonManager.COLUMN_DATA, order.toString());
                        marked += resolver.update(CONTENT_URI, values, PersonManager.COLUMN_KEY + " = ? AND "
                                + PersonManager.COLUMN_DATA + " = ?", new String[]{cursor.getString(0), cursor.getString(1)});
                    }
                } catch (JSONException ignored) {
                    // a row that is not an order object is not an order
                }
            }
        } finally {
            cursor.close();
        }
        return marked;
    }
}
