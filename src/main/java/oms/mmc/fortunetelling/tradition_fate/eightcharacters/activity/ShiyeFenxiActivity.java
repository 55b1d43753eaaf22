/*
 * Fills in the BaziPaidPageActivity hooks for the 事业 reading: its layout, reading id and title,
 * the bought check on the person's state, and the purchase that unlocks it.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.BaziReadings;
import oms.mmc.lingji.plug.R;

/** 事业分析 of the current person, a paid page (see {@link BaziPaidPageActivity}). */
public class ShiyeFenxiActivity extends BaziPaidPageActivity {
    @Override
    protected int layoutRes() {
        return R.layout.eightcharacters_bazi_shiyefenxi;
    }

    @Override
    protected int reading() {
        return BaziReadings.SHIYE;
    }

    @Override
    protected int titleRes() {
        return R.string.eightcharacters_shiye_fenxi;
    }

    @Override
    protected boolean isBought(PersonState state) {
        return state.isBuyShiyeFenxi();
    }

    @Override
    protected void openPurchase(PersonState state) {
        // Passes item argument 0, which differs from the item arguments the other readings pass.
        payHelper.showItemDialog(this, state, 0);
    }
}
