package oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity;

/** Posted on the event bus when a page's pay button is tapped or its purchase succeeded. */
public class PayEvent {
    /** The year whose 流年 the tapped page shows (0 for pages of no year). */
    public int year;

    public PayEvent() {
    }

    public PayEvent(int year) {
        this.year = year;
    }
}
