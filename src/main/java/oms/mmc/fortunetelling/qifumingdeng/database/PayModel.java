package oms.mmc.fortunetelling.qifumingdeng.database;

/** A lamp's paid time: until when (ms) it burns. */
public class PayModel {
    public long endTime;
}
