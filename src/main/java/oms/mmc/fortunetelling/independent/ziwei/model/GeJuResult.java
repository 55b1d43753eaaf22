package oms.mmc.fortunetelling.independent.ziwei.model;

/**
 * The patterns (格局) found in a chart: the lucky and unlucky names, the tips and the texts.
 */
public class GeJuResult {
    public CharSequence content;
    public String jiJu;
    public String xiongJu;
    public String tips;

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setJiJu(String jiJu) {
        this.jiJu = jiJu;
    }

    public void setXiongJu(String xiongJu) {
        this.xiongJu = xiongJu;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
