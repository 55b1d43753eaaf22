package oms.mmc.fortunetelling.jibai.dao;

import java.io.Serializable;

/**
 * One confide post to a remembered person: text, comma-joined photo URLs, time in seconds (-1 = just
 * now). Field names are the keys of the server's list; passed between screens as an extra.
 */
public class JiBaiQingSu implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer confideid;
    private String content;
    private String picurls;
    private Long time;

    public JiBaiQingSu() {
    }

    public JiBaiQingSu(Long id, Integer confideid, String content, String picurls, Long time) {
        this.id = id;
        this.confideid = confideid;
        this.content = content;
        this.picurls = picurls;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getConfideid() {
        return confideid;
    }

    public void setConfideid(Integer confideid) {
        this.confideid = confideid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicurls() {
        return picurls;
    }

    public void setPicurls(String picurls) {
        this.picurls = picurls;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
