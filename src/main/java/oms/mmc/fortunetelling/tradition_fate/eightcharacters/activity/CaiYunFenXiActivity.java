/*
 * Fills in the BaziPaidPageActivity hooks for the 财运 reading: its layout, reading id and title,
 * the bought check on the person's state, and the purchase that unlocks it.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.BaziReadings;
import oms.mmc.lingji.plug.R;

/** 财运分析 of the current person, a paid page (see {@link BaziPaidPageActivity}). */
public class CaiYunFenXiActivity extends BaziPaidPageActivity {
    @Override
    protected int layoutRes() {
        return R.layout.eightcharacters_bazi_caiyunfenxi;
    }

    @Override
    protected int reading() {
        return BaziReadings.CAIYUN;
    }

    @Override
    protected int titleRes() {
        return R.string.eightcharacters_caiyun_fenxi;
    }

    @Override
    protected boolean isBought(PersonState state) {
        return state.isBuyCaiyunFenxi();
    }

    @Override
    protected void openPurchase(PersonState state) {
        // Passes item argument 3. The paid pages here pass 0, 1, 3 and 4 and the 婚恋 tabs pass 2,
        // one value per reading.
        payHelper.showItemDialog(this, state, 3);
    }
}
