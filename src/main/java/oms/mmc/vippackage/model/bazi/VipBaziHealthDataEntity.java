package oms.mmc.vippackage.model.bazi;

/** The 健康 section of the VIP 八字 reading (Gson). */
public class VipBaziHealthDataEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
