/*
 * Fills in the paid-page hooks for the current lunar month's reading. Both the bought check and
 * what is sold depend on today's month.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import java.util.Calendar;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.BaziReadings;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/** 本月运程 (the lunar month of today) of the current person, a paid page (see {@link BaziPaidPageActivity}). */
public class LiuyueYunchengActivity extends BaziPaidPageActivity {
    /**
     * The month is recomputed from the clock on each call, so the bought check and the purchase
     * dialog both use the month current at that moment. Once the month turns, the check is made
     * against the new month.
     */
    private static Lunar thisMonth() {
        return LunarUtils.solarToLunar(Calendar.getInstance());
    }

    @Override
    protected int layoutRes() {
        return R.layout.eightcharacters_bazi_liuyue_yuncheng;
    }

    @Override
    protected int reading() {
        return BaziReadings.LIUYUE;
    }

    @Override
    protected int titleRes() {
        return R.string.eightcharacters_benyue_yuncheng;
    }

    @Override
    protected boolean isBought(PersonState state) {
        return state.isBuyLiuyue(thisMonth());
    }

    @Override
    protected void openPurchase(PersonState state) {
        payHelper.showLunarDialog(this, state, thisMonth());
    }
}
