package oms.mmc.fortunetelling.baselibrary.pay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The person an order was bought for, as LingJiOrderData.getFingerprint reads it: "yyyyMMddHH_gender". */
public final class PayFingerprint {

    private PayFingerprint() {
    }

    public static String create(long birth, int gender) {
        return new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date(birth)) + "_" + gender;
    }
}
