package oms.mmc.vippackage.data;

import android.content.Context;
import android.content.SharedPreferences;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;

/**
 * The VIP 八字 readings kept on the device, one JSON text per section and person
 * ("vip_bazi_{marriage,career,wealth,health}_data" + person id).
 */
public final class VipBaziDataStore {
    public final Storage storage;

    /** The readings do not depend on the signed-in user: the store is one for the device. */
    public VipBaziDataStore(UserManager userManager) {
        storage = new Storage("vip_bazi_data");
    }

    /** Texts under keys, kept in the app's preferences file of that name. */
    public static final class Storage {
        private final SharedPreferences prefs;

        Storage(String name) {
            prefs = BaseLingJiApplication.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        /** The text under {@code key}, or null. */
        public String getString(String key) {
            return prefs.getString(key, null);
        }

        void put(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void saveMarriageData(String json, String personId) {
        storage.put("vip_bazi_marriage_data" + personId, json);
    }

    public void saveCareerData(String json, String personId) {
        storage.put("vip_bazi_career_data" + personId, json);
    }

    public void saveWealthData(String json, String personId) {
        storage.put("vip_bazi_wealth_data" + personId, json);
    }

    public void saveHealthData(String json, String personId) {
        storage.put("vip_bazi_health_data" + personId, json);
    }
}
