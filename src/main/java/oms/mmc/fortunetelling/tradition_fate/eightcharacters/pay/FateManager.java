package oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay;

import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.pay.BaseLingJiPayController;
import oms.mmc.user.PersonMap;

/** Gives the paid pages a person's chart state. */
public class FateManager {
    /** The product codes of {@link BaseLingJiPayController#LEGACY_SERVICE_IDS}, in their order. */
    public static final int[] LEGACY_PRODUCT_KEYS = BaseLingJiPayController.PRODUCT_PAY_ID;

    public static ChartArgs getChartArgs(Context context, PersonMap person) {
        return new ChartArgs(BaziPayHelper.buildPersonPurchase(person));
    }

    /** Called as a page closes; chart args are read afresh each time, so nothing is held. */
    public static void release() {
    }
}
