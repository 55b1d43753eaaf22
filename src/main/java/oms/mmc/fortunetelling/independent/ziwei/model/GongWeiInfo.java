package oms.mmc.fortunetelling.independent.ziwei.model;

import java.io.Serializable;

/**
 * The stars of one palace: main stars, auspicious and inauspicious stars (names joined by "、").
 */
public class GongWeiInfo implements Serializable {
    private String mainStar;
    private String jiStar;
    private String xiongStar;

    public String getMainStar() {
        return mainStar;
    }

    public String getJiStar() {
        return jiStar;
    }

    public String getXiongStar() {
        return xiongStar;
    }
}
