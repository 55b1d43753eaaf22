package oms.mmc.fortunetelling.baselibrary.pay;

import oms.mmc.fortunetelling.baselibrary.bean.PrizeTrans;

/** The prize the user currently holds (null when none); a purchase of its product passes its prize id. */
public final class PrizeManager {
    private static final PrizeManager INSTANCE = new PrizeManager();
    public PrizeTrans prizeTrans;

    private PrizeManager() {
    }

    public static PrizeManager getInstance() {
        return INSTANCE;
    }
}
