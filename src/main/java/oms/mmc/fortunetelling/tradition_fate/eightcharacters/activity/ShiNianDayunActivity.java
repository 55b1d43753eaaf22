/*
 * Fills in the BaziPaidPageActivity hooks for the 十年大运 reading: its layout, reading id and title,
 * the bought check on the person's state, and the purchase that unlocks it.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.BaziReadings;
import oms.mmc.lingji.plug.R;

/** 十年大运 of the current person, a paid page (see {@link BaziPaidPageActivity}). */
public class ShiNianDayunActivity extends BaziPaidPageActivity {
    @Override
    protected int layoutRes() {
        return R.layout.eightcharacters_bazi_dayun_liunian;
    }

    @Override
    protected int reading() {
        return BaziReadings.DAYUN;
    }

    @Override
    protected int titleRes() {
        return R.string.eightcharacters_dayun_shinian;
    }

    @Override
    protected boolean isBought(PersonState state) {
        // Reads the bought flag directly from the buyItem bit mask using key 4. This is the same
        // index passed to the item dialog below, so the check and the purchase refer to one item.
        return (state.buyItem & PersonState.BUY_ITEM_KEYS[4]) != 0;
    }

    @Override
    protected void openPurchase(PersonState state) {
        payHelper.showItemDialog(this, state, 4);
    }
}
