package oms.mmc.fortunetelling.independent.ziwei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 大师真言 of a chart as the reading service answers it: one entry per palace from 命宫, then the
 * way to better luck.
 */
public class DaShiZhenYan implements Serializable {
    private List<DaShiGongInfo> allDaShiInfo;
    private KaiYunInfo kaiYunFangFa;

    public List<DaShiGongInfo> getAllDaShiInfo() {
        return allDaShiInfo;
    }

    public KaiYunInfo getKaiYunFangFa() {
        return kaiYunFangFa;
    }
}
