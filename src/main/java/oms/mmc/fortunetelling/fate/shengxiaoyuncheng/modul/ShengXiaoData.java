package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.modul;

/**
 * One sign's overall fortune of a year: five texts in the order of the group titles
 * (sxyc_group_titile).
 */
public class ShengXiaoData {
    private final String[] texts;

    public ShengXiaoData(String[] texts) {
        this.texts = texts;
    }

    public String getZhengti() {
        return texts[0];
    }

    public String getShiyue() {
        return texts[1];
    }

    public String getCaiyun() {
        return texts[2];
    }

    public String getGanQing() {
        return texts[3];
    }

    public String getJianKan() {
        return texts[4];
    }
}
