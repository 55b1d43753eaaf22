package oms.mmc.fortunetelling.pray.qifutai.dao;

/**
 * A fulfilled wish (还愿): the wish id, the god on the altar it was made to (usergodid, godid), its
 * words, when it was made and when it was fulfilled (seconds).
 */
public class CompleteWish {
    private Long id;
    private long usergodid;
    private int godid;
    private String content;
    private long time;
    private long complete_time;

    public CompleteWish() {
    }

    public CompleteWish(Long id, long usergodid, int godid, String content, long time, long complete_time) {
        this.id = id;
        this.usergodid = usergodid;
        this.godid = godid;
        this.content = content;
        this.time = time;
        this.complete_time = complete_time;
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

    public int getGodid() {
        return godid;
    }

    public void setGodid(int godid) {
        this.godid = godid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(long complete_time) {
        this.complete_time = complete_time;
    }
}
