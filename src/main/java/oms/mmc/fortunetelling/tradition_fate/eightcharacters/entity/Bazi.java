/*
 * Holds a computed 八字 chart for display and does no computing of its own. The constructor takes
 * the person's basic facts. The three setters then fill the pillar columns, the summary texts and
 * the 大运 data, and each field they set stays null until its setter runs. Getters hand back the
 * stored objects themselves, so arrays and spannables passed in are shared with the caller, and
 * later changes to them show through.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity;

import android.text.SpannableStringBuilder;

/** A full 八字 chart as the 先天命盘 page shows it; columns are year, month, day, hour. */
public class Bazi {
    String name;
    String sex;
    String gongli;
    String nongli;
    String zodiac;
    String wangxiangxiuqiusi;
    String xiyongShen;
    String taiyuan;
    String rikong;
    String qidayun;
    String[] shishens;
    String[] zhishens;
    String[] nayins;
    String[] dishis;
    SpannableStringBuilder[] qianzaoKunzaos;
    SpannableStringBuilder[] zanggans;
    int[] dayunAges;
    SpannableStringBuilder[] dayunCyclicaYears;

    public Bazi(String name, String sex, String gongli, String nongli, String zodiac) {
        this.name = name;
        this.sex = sex;
        this.gongli = gongli;
        this.nongli = nongli;
        this.zodiac = zodiac;
    }

    /**
     * Stores each array as passed, with pillars kept as qianzaoKunzaos. Each array is read by
     * column, so callers must keep all of them in the same column order.
     */
    public void setPillars(SpannableStringBuilder[] pillars, String[] shishens, SpannableStringBuilder[] zanggans,
                           String[] zhishens, String[] nayins, String[] dishis) {
        this.qianzaoKunzaos = pillars;
        this.shishens = shishens;
        this.zanggans = zanggans;
        this.zhishens = zhishens;
        this.nayins = nayins;
        this.dishis = dishis;
    }

    public void setSummary(String wangxiangxiuqiusi, String xiyongShen, String taiyuan, String rikong) {
        this.wangxiangxiuqiusi = wangxiangxiuqiusi;
        this.xiyongShen = xiyongShen;
        this.taiyuan = taiyuan;
        this.rikong = rikong;
    }

    /**
     * The ages and the cyclic years are kept as given; nothing here checks that the two arrays
     * have the same length.
     */
    public void setDayun(String qidayun, int[] dayunAges, SpannableStringBuilder[] dayunCyclicaYears) {
        this.qidayun = qidayun;
        this.dayunAges = dayunAges;
        this.dayunCyclicaYears = dayunCyclicaYears;
    }

    public String getName() { return name; }
    public String getSex() { return sex; }
    public String getGongli() { return gongli; }
    public String getNongli() { return nongli; }
    public String getZodiac() { return zodiac; }
    public String getWangxiangxiuqiusi() { return wangxiangxiuqiusi; }
    public String getXiyongShen() { return xiyongShen; }
    public String getTaiyuan() { return taiyuan; }
    public String getRikong() { return rikong; }
    public String getQidayun() { return qidayun; }
    public String[] getShishens() { return shishens; }
    public String[] getZhishens() { return zhishens; }
    public String[] getNayins() { return nayins; }
    public String[] getDishis() { return dishis; }
    public SpannableStringBuilder[] getQianzaoKunzaos() { return qianzaoKunzaos; }
    public SpannableStringBuilder[] getZanggans() { return zanggans; }
    public int[] getDayunAges() { return dayunAges; }
    public SpannableStringBuilder[] getDayunCyclicaYears() { return dayunCyclicaYears; }
}
