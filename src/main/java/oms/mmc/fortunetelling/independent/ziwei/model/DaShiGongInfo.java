package oms.mmc.fortunetelling.independent.ziwei.model;

import java.io.Serializable;

/**
 * 大师真言 of one palace: its title, its stars, the overall score, its traits and the advice.
 */
public class DaShiGongInfo implements Serializable {
    private String titile;
    private GongWeiInfo gongWei;
    private String zhonghefen;
    private String content;
    private String jianyi;

    public String getTitile() {
        return titile;
    }

    public GongWeiInfo getGongWei() {
        return gongWei;
    }

    public String getZhonghefen() {
        return zhonghefen;
    }

    public String getContent() {
        return content;
    }

    public String getJianyi() {
        return jianyi;
    }
}
