/*
 * Mutable holder of six CharSequence texts, each with its own getter and setter; CharSequence lets
 * callers keep styled spans. Nothing is set by default, so each getter returns null until its
 * setter runs.
 */
package oms.mmc.fortunetelling.independent.ziwei.model;

/**
 * The top part of a palace's analysis: the palace, its main stars, lucky and unlucky stars, its
 * score and the guide line.
 */
public class ResultInfo {
    /**
     * All six share one type and start as null; nothing here checks or copies the values stored.
     */
    private CharSequence gongWei, zhuXing, jiXing, xiongXing, gongweiJixong, yinDaoYu;

    public CharSequence getGongWei() {
        return gongWei;
    }

    public void setGongWei(CharSequence gongWei) {
        this.gongWei = gongWei;
    }

    public CharSequence getZhuXing() {
        return zhuXing;
    }

    public void setZhuXing(CharSequence zhuXing) {
        this.zhuXing = zhuXing;
    }

    public CharSequence getJiXing() {
        return jiXing;
    }

    public void setJiXing(CharSequence jiXing) {
        this.jiXing = jiXing;
    }

    public CharSequence getXiongXing() {
        return xiongXing;
    }

    public void setXiongXing(CharSequence xiongXing) {
        this.xiongXing = xiongXing;
    }

    public CharSequence getGongweiJixong() {
        return gongweiJixong;
    }

    public void setGongweiJixong(CharSequence gongweiJixong) {
        this.gongweiJixong = gongweiJixong;
    }

    public CharSequence getYinDaoYu() {
        return yinDaoYu;
    }

    public void setYinDaoYu(CharSequence yinDaoYu) {
        this.yinDaoYu = yinDaoYu;
    }
}
