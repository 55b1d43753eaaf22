package oms.mmc.vippackage.data;

import oms.mmc.fortunetelling.baselibrary.pay.UserManager;

/**
 * The VIP 姓名 readings kept on the device, one JSON text per section and person
 * ("vip_xingming_{marriage,career,wealth}_data" + person id).
 */
public final class VipDataStore {
    public final VipBaziDataStore.Storage storage;

    /** The readings do not depend on the signed-in user: the store is one for the device. */
    public VipDataStore(UserManager userManager) {
        storage = new VipBaziDataStore.Storage("vip_xingming_data");
    }

    public void saveMarriageData(String json, String personId) {
        storage.put("vip_xingming_marriage_data" + personId, json);
    }

    public void saveCareerData(String json, String personId) {
        storage.put("vip_xingming_career_data" + personId, json);
    }

    public void saveWealthData(String json, String personId) {
        storage.put("vip_xingming_wealth_data" + personId, json);
    }
}
