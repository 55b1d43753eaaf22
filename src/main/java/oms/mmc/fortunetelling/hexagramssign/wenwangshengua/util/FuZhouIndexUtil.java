package oms.mmc.fortunetelling.hexagramssign.wenwangshengua.util;

/**
 * Which entry of wwsg_fuzhou (the talisman notes) goes with a matter of wwsq_subject_item: the
 * matters come in groups of eight (财运, 事业, 婚恋, 家宅, 健康, 出行, 学业, 诉讼), one note per
 * group; -1 for none.
 */
public class FuZhouIndexUtil {

    public static int getIndex(int subjectPosition) {
        if (subjectPosition < 0 || subjectPosition >= 64) {
            return -1;
        }
        return subjectPosition / 8;
    }
}
