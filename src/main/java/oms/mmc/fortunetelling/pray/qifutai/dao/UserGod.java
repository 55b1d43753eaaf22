/*
 * Holds one god on the user's altar as 23 plain fields, each with a getter and a setter and no
 * logic of its own. UserGodDao copies the fields to and from the USER_GOD columns in the order
 * they are declared here. It uses the full constructor when reading a new row and the setters when
 * refreshing an existing object. ConfirmDialog changes a record by setting one offering slot's id
 * and time together and adding to hearts, then writes the whole object back with insertOrReplace.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

/**
 * A god on the user's altar: its god id, wish, streak (continue_days, total_days, stop_days), hearts, and each offering slot's offering id (-1 = none) with the time it was made in seconds.
 */
public class UserGod {

    /**
     * Null until the row is first inserted. UserGodDao leaves the key unbound when it is null, so
     * SQLite picks the row id, and updateKeyAfterInsert then stores that id here.
     */
    private Long id;
    private int godid;
    private int wishid;
    private long update_time;
    private int continue_days;
    private int total_days;
    private int stop_days;
    /**
     * ConfirmDialog raises this by HeartsCalculator.getCount(0) after each offering the server
     * accepts.
     */
    private int hearts;
    /**
     * ConfirmDialog sets this slot for offering type 1 and the slots below for types 2 to 7. Types
     * 4 and 5 go to deng and cup, so the type numbers do not follow the order of the fields.
     */
    private int flowerId;
    /**
     * Seconds since the epoch, as ConfirmDialog stores System.currentTimeMillis() / 1000, set in
     * the same step as flowerId. Every *Time field below follows the same rule for its own slot.
     */
    private long flowerTime;
    private int friutId;
    private long friutTime;
    private int xiangId;
    private long xiangTime;
    private int cupId;
    private long cupTime;
    private int dengId;
    private long dengTime;
    private int deskId;
    private long deskTime;
    private int wallId;
    private long wallTime;
    private int is_complete;

    public UserGod() {
    }

    /**
     * Argument order must be the column order that UserGodDao.readEntity passes, ordinals 0 to 22.
     * Many neighbouring arguments share a type, so swapping two of them, such as flowerId and
     * friutId, still compiles but puts values in the wrong slots.
     */
    public UserGod(Long id, int godid, int wishid, long update_time, int continue_days, int total_days, int stop_days, int hearts, int flowerId, long flowerTime, int friutId, long friutTime, int xiangId, long xiangTime, int cupId, long cupTime, int dengId, long dengTime, int deskId, long deskTime, int wallId, long wallTime, int is_complete) {
        this.id = id;
        this.godid = godid;
        this.wishid = wishid;
        this.update_time = update_time;
        this.continue_days = continue_days;
        this.total_days = total_days;
        this.stop_days = stop_days;
        this.hearts = hearts;
        this.flowerId = flowerId;
        this.flowerTime = flowerTime;
        this.friutId = friutId;
        this.friutTime = friutTime;
        this.xiangId = xiangId;
        this.xiangTime = xiangTime;
        this.cupId = cupId;
        this.cupTime = cupTime;
        this.dengId = dengId;
        this.dengTime = dengTime;
        this.deskId = deskId;
        this.deskTime = deskTime;
        this.wallId = wallId;
        this.wallTime = wallTime;
        this.is_complete = is_complete;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getGodid() {
        return godid;
    }

    public void setGodid(int godid) {
        this.godid = godid;
    }

    public int getWishid() {
        return wishid;
    }

    public void setWishid(int wishid) {
        this.wishid = wishid;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getContinue_days() {
        return continue_days;
    }

    public void setContinue_days(int continue_days) {
        this.continue_days = continue_days;
    }

    public int getTotal_days() {
        return total_days;
    }

    public void setTotal_days(int total_days) {
        this.total_days = total_days;
    }

    public int getStop_days() {
        return stop_days;
    }

    public void setStop_days(int stop_days) {
        this.stop_days = stop_days;
    }

    /**
     * Returns the int field boxed as an Integer, so it is never null; callers such as
     * ConfirmDialog and UserGodDao.bindValues unbox it straight away.
     */
    public Integer getHearts() {
        return hearts;
    }

    public void setHearts(int hearts) {
        this.hearts = hearts;
    }

    public int getFlowerId() {
        return flowerId;
    }

    public void setFlowerId(int flowerId) {
        this.flowerId = flowerId;
    }

    public long getFlowerTime() {
        return flowerTime;
    }

    public void setFlowerTime(long flowerTime) {
        this.flowerTime = flowerTime;
    }

    public int getFriutId() {
        return friutId;
    }

    public void setFriutId(int friutId) {
        this.friutId = friutId;
    }

    public long getFriutTime() {
        return friutTime;
    }

    public void setFriutTime(long friutTime) {
        this.friutTime = friutTime;
    }

    public int getXiangId() {
        return xiangId;
    }

    public void setXiangId(int xiangId) {
        this.xiangId = xiangId;
    }

    public long getXiangTime() {
        return xiangTime;
    }

    public void setXiangTime(long xiangTime) {
        this.xiangTime = xiangTime;
    }

    public int getCupId() {
        return cupId;
    }

    public void setCupId(int cupId) {
        this.cupId = cupId;
    }

    public long getCupTime() {
        return cupTime;
    }

    public void setCupTime(long cupTime) {
        this.cupTime = cupTime;
    }

    public int getDengId() {
        return dengId;
    }

    public void setDengId(int dengId) {
        this.dengId = dengId;
    }

    public long getDengTime() {
        return dengTime;
    }

    public void setDengTime(long dengTime) {
        this.dengTime = dengTime;
    }

    public int getDeskId() {
        return deskId;
    }

    public void setDeskId(int deskId) {
        this.deskId = deskId;
    }

    public long getDeskTime() {
        return deskTime;
    }

    public void setDeskTime(long deskTime) {
        this.deskTime = deskTime;
    }

    public int getWallId() {
        return wallId;
    }

    public void setWallId(int wallId) {
        this.wallId = wallId;
    }

    public long getWallTime() {
        return wallTime;
    }

    public void setWallTime(long wallTime) {
        this.wallTime = wallTime;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }
}
