/*
 * Holds the career section of a saved 八字 reading as Gson reads it. Each private field is filled
 * from the JSON key of the same name, so renaming a field stops it being read from stored texts. A
 * getter returns null when its key is absent.
 */
package oms.mmc.vippackage.model.bazi;

/** The 事业 section of the VIP 八字 reading (Gson). */
public class VipBaziCareerDataEntity {
    private String mShiyeFazhanMessageTv;
    private String mWuxingHangyeTv;
    private String mWuxingHangyeMessageTv;
    private String mShiyeFangxiangTv;
    private String mShiyeYunshiTv;

    public String getmShiyeFazhanMessageTv() {
        return mShiyeFazhanMessageTv;
    }

    public String getmWuxingHangyeTv() {
        return mWuxingHangyeTv;
    }

    public String getmWuxingHangyeMessageTv() {
        return mWuxingHangyeMessageTv;
    }

    public String getmShiyeFangxiangTv() {
        return mShiyeFangxiangTv;
    }

    public String getmShiyeYunshiTv() {
        return mShiyeYunshiTv;
    }
}
