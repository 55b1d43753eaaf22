/*
 * Holds one USER_LAMP row as a nullable Long key and six String fields, each with a getter and
 * setter; UserLampDao stores them as TEXT columns in this order.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

/**
 * A lamp the user has lit: lamp id, end time in seconds, the god it is lit before, and its wish.
 */
public class UserLamp {

    /**
     * Null until inserted; UserLampDao then sets it to the row id.
     */
    private Long id;
    private String lamp_id;
    /**
     * Kept as a String, not a number, so any arithmetic or comparison on the end time needs
     * parsing first.
     */
    private String end_time;
    private String god;
    private String wish_name;
    private String wish_bless;
    private String wish_content;

    public UserLamp() {
    }

    /**
     * Argument order must match UserLampDao.readEntity's offsets 0 to 6. All six text arguments
     * are Strings, so a swap still compiles.
     */
    public UserLamp(Long id, String lamp_id, String end_time, String god, String wish_name, String wish_bless, String wish_content) {
        this.id = id;
        this.lamp_id = lamp_id;
        this.end_time = end_time;
        this.god = god;
        this.wish_name = wish_name;
        this.wish_bless = wish_bless;
        this.wish_content = wish_content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLamp_id() {
        return lamp_id;
    }

    public void setLamp_id(String lamp_id) {
        this.lamp_id = lamp_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getGod() {
        return god;
    }

    public void setGod(String god) {
        this.god = god;
    }

    public String getWish_name() {
        return wish_name;
    }

    public void setWish_name(String wish_name) {
        this.wish_name = wish_name;
    }

    public String getWish_bless() {
        return wish_bless;
    }

    public void setWish_bless(String wish_bless) {
        this.wish_bless = wish_bless;
    }

    public String getWish_content() {
        return wish_content;
    }

    public void setWish_content(String wish_content) {
        this.wish_content = wish_content;
    }
}
