package oms.mmc.fortunetelling.independent.ziwei.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the twelve palaces: its branch (0 = 子), its name (命宫, 兄弟 …), its heavenly stem
 * and the stars in it.
 */
public class GongData {
    public final int index;
    public final String name;
    /** Heavenly stem of the palace, 0 = 甲. */
    public final int stem;
    public final List<Star> stars = new ArrayList<Star>();
    /** The year's 博士 and 岁前 stars (a year's palace only). */
    public Star boShiStar, suiQianStar;
    /** Which palace it is counted from 命宫 (0 命宫, 1 兄弟 …). */
    int position;
    /** 0: a palace of the natal chart. */
    public int type;

    public GongData(int index, String name, int stem) {
        this.index = index;
        this.name = name;
        this.stem = stem;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public List<Star> getStars() {
        return stars;
    }
}
