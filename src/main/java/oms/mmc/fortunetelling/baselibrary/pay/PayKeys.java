package oms.mmc.fortunetelling.baselibrary.pay;

/** The keys of a fortune bag's order object (written when it is bought, read back from the order store). */
public final class PayKeys {
    public static final String BAG_ID = "bag_id";
    public static final String BAG_TYPE = "bag_type";
    public static final String PAY_TYPE = "pay_type";
    public static final String PAY_ID = "pay_id";
    public static final String PAY_TIME = "pay_time";
    public static final String UPDATE_PAY_TIME = "update_pay_time";

    private PayKeys() {
    }
}
