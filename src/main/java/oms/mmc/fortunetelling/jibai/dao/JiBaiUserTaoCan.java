package oms.mmc.fortunetelling.jibai.dao;

/**
 * How many of one package the signed-in user has left. Field names are the keys of the server's list.
 */
public class JiBaiUserTaoCan {

    private Long id;
    private Integer packageid;
    private Integer surplucount;

    public JiBaiUserTaoCan() {
    }

    public JiBaiUserTaoCan(Long id, Integer packageid, Integer surplucount) {
        this.id = id;
        this.packageid = packageid;
        this.surplucount = surplucount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPackageid() {
        return packageid;
    }

    public void setPackageid(Integer packageid) {
        this.packageid = packageid;
    }

    public Integer getSurplucount() {
        return surplucount;
    }

    public void setSurplucount(Integer surplucount) {
        this.surplucount = surplucount;
    }
}
