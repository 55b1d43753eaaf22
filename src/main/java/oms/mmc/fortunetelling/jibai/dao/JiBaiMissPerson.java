package oms.mmc.fortunetelling.jibai.dao;

/**
 * A remembered person of the signed-in user: the server's missid, the name, the package last offered
 * (0 none) and when it was offered (seconds). Field names are the keys of the server's list.
 */
public class JiBaiMissPerson {

    private Long id;
    private Integer missid;
    private String name;
    private Integer packageid;
    private Long surplustime;

    public JiBaiMissPerson() {
    }

    public JiBaiMissPerson(Long id, Integer missid, String name, Integer packageid, Long surplustime) {
        this.id = id;
        this.missid = missid;
        this.name = name;
        this.packageid = packageid;
        this.surplustime = surplustime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMissid() {
        return missid;
    }

    public void setMissid(Integer missid) {
        this.missid = missid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPackageid() {
        return packageid;
    }

    public void setPackageid(Integer packageid) {
        this.packageid = packageid;
    }

    public Long getSurplustime() {
        return surplustime;
    }

    public void setSurplustime(Long surplustime) {
        this.surplustime = surplustime;
    }
}
