package oms.mmc.fortunetelling.independent.ziwei.provider;

import android.content.ContentValues;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.order.OrderStore;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

/**
 * What the 紫微 screens bought for a person: paid products are kept as orders of the person store
 * under the person's order key, each with its "paycode" (PersonRepository reads them back).
 */
public final class LiuyueOwner {

    private LiuyueOwner() {
    }

    /** Marks a person of the VIP package (its persons carry PersonMap_VipLiBao). */
    public static void prepare(PersonInfo person) {
        PersonMap map = PersonManager.getPerson(BaseLingJiApplication.getApp(), person.personId);
        person.isVip = map != null && map.getBoolean("PersonMap_VipLiBao", false);
    }

    /** Keeps a paid product for the person and adds its code to them. */
    public static void savePayCode(Context context, PersonInfo person, String payCode) {
        JSONObject order = new JSONObject();
        try {
            order.put("paycode", payCode);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ContentValues values = new ContentValues();
        values.put(PersonManager.COLUMN_KEY, person.orderKey);
        values.put(PersonManager.COLUMN_DATA, order.toString());
        context.getContentResolver().insert(OrderStore.CONTENT_URI, values);
        person.addPayCode(payCode);
    }
}
