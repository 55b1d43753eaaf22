/*
 * Holds the wealth section of a saved 八字 reading. JSON keys must match the field names letter for
 * letter, including the lower-case l in tvCaiyunliuNian; an absent key leaves null.
 */
package oms.mmc.vippackage.model.bazi;

/** The 财运 section of the VIP 八字 reading (Gson). */
public class VipBaziWealthDataEntity {
    private String tvCaiyunFangwei;
    private String tvCaiyunXiantian;
    private String tvCaiyunliuNian;
    private String tvCaiyunZhuYi;

    public String getTvCaiyunFangwei() {
        return tvCaiyunFangwei;
    }

    public String getTvCaiyunXiantian() {
        return tvCaiyunXiantian;
    }

    public String getTvCaiyunliuNian() {
        return tvCaiyunliuNian;
    }

    public String getTvCaiyunZhuYi() {
        return tvCaiyunZhuYi;
    }
}
