package oms.mmc.fortunetelling.independent.ziwei.data;

import java.util.Calendar;
import java.util.List;

import oms.mmc.numerology.Lunar;

/**
 * A 紫微斗数 chart: twelve palaces by earthly branch (0 = 子 … 11 = 亥), the palaces of 命 and
 * 身, the 五行局 and the birth it was made from.
 */
public class MingPan {
    public final Calendar birthday;
    public final int gender;
    public final Lunar lunar;
    final GongData[] gongs = new GongData[12];
    int mingGongIndex;
    int shenGongIndex;
    /** 2 水, 3 木, 4 金, 5 土, 6 火. */
    int wuXingJu;

    MingPan(Calendar birthday, int gender, Lunar lunar) {
        this.birthday = birthday;
        this.gender = gender;
        this.lunar = lunar;
    }

    public int getMingGongIndex() {
        return mingGongIndex;
    }

    public int getShenGongIndex() {
        return shenGongIndex;
    }

    public int getWuXingJu() {
        return wuXingJu;
    }

    public GongData getGong(int index) {
        return gongs[index];
    }

    /** The main stars of the palace of a branch; an empty palace borrows those of the opposite one. */
    public List<Star> getMainStars(int index) {
        List<Star> stars = gongs[index].stars;
        return stars.isEmpty() ? gongs[MingGongFactory.normalizeIndex(index + 6)].stars : stars;
    }

    /** The palace (branch) a main star stands in, or -1. */
    public int findStar(int starId) {
        for (GongData gong : gongs) {
            for (Star star : gong.stars) {
                if (star.id == starId) {
                    return gong.index;
                }
            }
        }
        return -1;
    }
}
