package oms.mmc.fortunetelling.baselibrary.constants;

import oms.mmc.fortunetelling.baselibrary.pay.PayKeys;

/** Keys read back from stored orders; the same as those {@link PayKeys} writes. */
public final class Constants {
    public static final String FORTUNEBAG_BAG_ID = PayKeys.BAG_ID;
    public static final String FORTUNEBAG_BAG_TYPE = PayKeys.BAG_TYPE;
    public static final String FORTUNEBAG_PAY_TYPE = PayKeys.PAY_TYPE;
    public static final String FORTUNEBAG_PAY_ID = PayKeys.PAY_ID;
    public static final String FORTUNEBAG_PAY_TIME = PayKeys.PAY_TIME;
    public static final String FORTUNEBAG_UPDATE_PAY_TIME = PayKeys.UPDATE_PAY_TIME;

    private Constants() {
    }
}
