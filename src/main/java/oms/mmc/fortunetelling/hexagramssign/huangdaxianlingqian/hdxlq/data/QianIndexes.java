package oms.mmc.fortunetelling.hexagramssign.huangdaxianlingqian.hdxlq.data;

/**
 * The lot numbers that count toward the new-year prize activity (no activity is running: none).
 */
public class QianIndexes {
    public static String[] indexes = {};
}
