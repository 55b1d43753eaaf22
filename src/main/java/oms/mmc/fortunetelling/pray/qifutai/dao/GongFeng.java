/*
 * Holds one GONG_FENG row as GongFengDao reads and writes it: a nullable key and four numeric
 * values.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

/**
 * One day's prayer (供奉) waiting to be signed on the server: user, god, user god, time in milliseconds.
 */
public class GongFeng {

    /**
     * Null until the row is inserted; GongFengDao then sets it to the new row id.
     */
    private Long id;
    private long userid;
    /**
     * Kept as an int, unlike the long user and user-god ids; GongFengDao reads GODID with getInt.
     */
    private int godid;
    private long usergodid;
    private long time;

    public GongFeng() {
    }

    /**
     * Parameter order matches the cursor columns GongFengDao reads, offset + 0 through offset + 4.
     */
    public GongFeng(Long id, long userid, int godid, long usergodid, long time) {
        this.id = id;
        this.userid = userid;
        this.godid = godid;
        this.usergodid = usergodid;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public int getGodid() {
        return godid;
    }

    public void setGodid(int godid) {
        this.godid = godid;
    }

    public long getUsergodid() {
        return usergodid;
    }

    public void setUsergodid(long usergodid) {
        this.usergodid = usergodid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
