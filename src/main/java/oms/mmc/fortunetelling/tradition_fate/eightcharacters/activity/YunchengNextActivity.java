package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.lingji.plug.R;

/** 每年运势 (the 2017 流年) of the current person, a paid page (see {@link BaziPaidPageActivity}). */
public class YunchengNextActivity extends BaziPaidPageActivity {
    @Override
    protected int titleRes() {
        return R.string.eightcharacters_meinian_yunshi;
    }

    @Override
    protected boolean isBought(PersonState state) {
        return state.isBuyLiunian(2017);
    }

    @Override
    protected void openPurchase(PersonState state) {
        payHelper.showPackageDialog(this, state);
    }
}
