package oms.mmc.fortunetelling.baselibrary.dao;

/**
 * A paid (or failed) score order as the pay callback fills it: {@code payContent} is the order's
 * JSON, {@code payStatus} 1 paid / 0 not. {@code ConfigHelper.saveRecord(PayRecord)} keeps it as a
 * {@link ScoreRecord} row.
 */
public class PayRecord {
    public String orderId;
    public String payContent;
    public int payStatus;
    public int type;
}
