/*
 * Holds the marriage section of a saved 八字 reading. Gson fills the fields by their exact names,
 * and a key missing from the stored JSON leaves its getter returning null.
 */
package oms.mmc.vippackage.model.bazi;

/** The 婚姻 section of the VIP 八字 reading (Gson). */
public class VipBaziMarriageDataEntity {
    private String mAiqingFenxiTv;
    private String mMingdaiTaohuaTv;
    private String mWuxingPipeiMessageTv;
    private String mShiheShengxiaoTv;

    public String getmAiqingFenxiTv() {
        return mAiqingFenxiTv;
    }

    public String getmMingdaiTaohuaTv() {
        return mMingdaiTaohuaTv;
    }

    public String getmWuxingPipeiMessageTv() {
        return mWuxingPipeiMessageTv;
    }

    public String getmShiheShengxiaoTv() {
        return mShiheShengxiaoTv;
    }
}
