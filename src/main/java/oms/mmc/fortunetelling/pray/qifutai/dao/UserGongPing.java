/*
 * Holds one USER_GONG_PING row: the offering id as key and a count, which ConfirmDialog overwrites
 * with the server's remaining stock after a priced offering.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

/**
 * The user's stock of one offering (id = the offering id).
 */
public class UserGongPing {

    private Long id;
    private int nums;

    public UserGongPing() {
    }

    public UserGongPing(Long id, int nums) {
        this.id = id;
        this.nums = nums;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
