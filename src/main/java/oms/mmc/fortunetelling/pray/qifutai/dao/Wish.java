package oms.mmc.fortunetelling.pray.qifutai.dao;

/**
 * A wish made to a god on the altar (usergodid = the UserGod row).
 */
public class Wish {

    private Long id;
    private long usergodid;

    public Wish() {
    }

    public Wish(Long id, long usergodid) {
        this.id = id;
        this.usergodid = usergodid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUsergodid() {
        return usergodid;
    }

    public void setUsergodid(long usergodid) {
        this.usergodid = usergodid;
    }
}
