package oms.mmc.fortunetelling.baselibrary.dao;

/**
 * A paid score order (one row an order id): status 1 = paid, the score not yet credited by
 * the server; state 2 = credited. Content is the order's JSON (its "score").
 * Table SCORE_RECORD (see {@link ScoreRecordDao}).
 */
public class ScoreRecord {
    public Long id;
    public String orderId;
    public String content;
    public Integer status;
    public Integer state;
    public Long userId;
    public Integer type;
}
