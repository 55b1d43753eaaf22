/*
 * Passes the choice made in the 本月运程 dialog to BaziPayHelper.payForLunar, together with the
 * activity, the purchase state and the lunar date fixed at construction.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay;

import android.app.Activity;

import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog.BaziPayDialog;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog.YearPayItem;
import oms.mmc.numerology.Lunar;

/** Buys the chosen month items of the 本月运程 dialog for {@code lunar}'s month. */
final class LunarPayCallback implements BaziPayDialog.OnPayListener {
    private final BaziPayHelper helper;
    private final Activity activity;
    private final PersonState state;
    private final Lunar lunar;

    LunarPayCallback(BaziPayHelper helper, Activity activity, PersonState state, Lunar lunar) {
        this.helper = helper;
        this.activity = activity;
        this.state = state;
        this.lunar = lunar;
    }

    @Override
    public void onPay(List<YearPayItem> chosen) {
        // The helper's progress is closed first, so it is not left open whatever the purchase then
        // does.
        helper.dismissProgress();
        BaziPayHelper.payForLunar(helper, activity, chosen, state, lunar);
    }
}
