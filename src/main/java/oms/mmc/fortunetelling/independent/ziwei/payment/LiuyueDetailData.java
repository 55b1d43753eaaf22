package oms.mmc.fortunetelling.independent.ziwei.payment;

/**
 * One 流月 purchase: the range on sale (startTime, endTime, description) or, read back from a paid
 * order, its range (payTime1, payTime2, epoch milliseconds) and the months it covers.
 */
public class LiuyueDetailData {
    public long startTime;
    public long endTime;
    public String description;
    public long payTime1;
    public long payTime2;
    public String effectiveMonth;
}
