/*
 * Saves, reads and deletes person records through PersonManager and turns each record into a
 * PersonInfo. Reading follows the same steps in listPersons and getPerson. It copies the record's
 * id, fingerprint, example flag, name, gender, type and time, restores the unknown-time flag, then
 * loads that person's orders from OrderStore by orderKey. Every code that PayCodeParser pulls out
 * of each order's paycode string is added in order. addPerson writes the unknown-time flag that
 * these readers later restore.
 */
package oms.mmc.fortunetelling.independent.ziwei.provider;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.order.OrderMap;
import oms.mmc.order.OrderStore;
import oms.mmc.user.PersonMap;
import oms.mmc.user.PersonManager;

/**
 * Static bridge between PersonManager/OrderStore records and PersonInfo, adding each person's pay
 * codes from their orders.
 */
public final class PersonRepository {
    public static Uri personUri = PersonManager.CONTENT_URI;

    /**
     * The unknown-time flag is stored inside the PersonMap before saving; the readers get it back
     * with a default of false. Records are tagged APPID_ZIWEI, and the map's id is returned to the
     * caller.
     */
    public static String addPerson(Context context, String name, int gender, long dateTime, int type, boolean isUnknownTime) {
        PersonMap pm = PersonMap.newInstance(name, gender, dateTime, type, "APPID_ZIWEI");
        pm.putBoolean("isUnknownTime", isUnknownTime);
        PersonManager.addPerson(context.getApplicationContext(), pm);
        return pm.getID();
    }

    public static List<PersonInfo> listPersons() {
        // Uses the application singleton, not a passed Context, for both the person and order
        // lookups.
        List<PersonMap> ls1 = PersonManager.getPersons(BaseLingJiApplication.getApp());
        List<PersonInfo> ls2 = new ArrayList<>();

        for(int i = 0; i < ls1.size(); ++i) {
            PersonMap pm = ls1.get(i);
            boolean isExample = pm.getBoolean("key_person_is_example", false);
            PersonInfo pi = new PersonInfo(pm.getID(), pm.getFingerPrint2(), isExample, pm.getName(), pm.getGender(), pm.getType(), pm.getDateTime());
            // Set after construction; records saved without this key read back as false.
            pi.unknownTime = pm.getBoolean("isUnknownTime", false);
            // One person can have several orders, and each paycode string can hold several codes,
            // so pay codes collect across all of them.
            List<OrderMap> orders = OrderStore.getOrders(BaseLingJiApplication.getApp(), pi.orderKey);

            for (OrderMap om : orders) {
                String[] strings = PayCodeParser.parse(om.getString("paycode"));

                for(int i1 = 0; i1 < strings.length; ++i1) {
                    pi.addPayCode(strings[i1]);
                }
            }

            ls2.add(pi);
        }

        return ls2;
    }

    public static PersonInfo getPerson(Context context, String pid) {
        // Same conversion as in listPersons, but for one pid and through the caller's application
        // context.
        PersonMap pm = PersonManager.getPerson(context.getApplicationContext(), pid);
        boolean isExample = pm.getBoolean("key_person_is_example", false);
        PersonInfo pi = new PersonInfo(pm.getID(), pm.getFingerPrint2(), isExample, pm.getName(), pm.getGender(), pm.getType(), pm.getDateTime());
        pi.unknownTime = pm.getBoolean("isUnknownTime", false);
        List<OrderMap> orders = OrderStore.getOrders(context.getApplicationContext(), pi.orderKey);

        for (OrderMap om : orders) {
            String[] strings = PayCodeParser.parse(om.getString("paycode"));

            for(int i1 = 0; i1 < strings.length; ++i1) {
                pi.addPayCode(strings[i1]);
            }
        }

        return pi;
    }

    /**
     * Only the person record is deleted; no OrderStore call is made here.
     */
    public static void removePerson(Context context, String pid) {
        PersonManager.deletePerson(context.getApplicationContext(), pid);
    }
}
