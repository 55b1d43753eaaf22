package oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity;

/** A kind of 桃花 found in the chart, with its picture. */
public class PeachItem {
    public final String name;
    public final String introduction;
    public final int imageRes;

    public PeachItem(String name, String introduction, int imageRes) {
        this.name = name;
        this.introduction = introduction;
        this.imageRes = imageRes;
    }
}
