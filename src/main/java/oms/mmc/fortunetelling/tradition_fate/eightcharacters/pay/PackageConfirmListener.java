/*
 * Passes the options confirmed in a PayOptionDialog to BaziPayHelper.payForItems with the activity
 * and purchase state fixed at construction. Unlike the 本月运程 callback, it leaves the helper's
 * progress as it is.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay;

import android.app.Activity;

import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog.PayOption;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog.PayOptionDialog;

/** Buys the options chosen in a package or item dialog. */
final class PackageConfirmListener implements PayOptionDialog.OnConfirmListener {
    private final BaziPayHelper helper;
    private final Activity activity;
    private final PersonState state;

    PackageConfirmListener(BaziPayHelper helper, Activity activity, PersonState state) {
        this.helper = helper;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onConfirm(List<PayOption> chosen) {
        BaziPayHelper.payForItems(helper, activity, chosen, state);
    }
}
