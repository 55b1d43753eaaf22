package oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog;

/** One choice of a {@link PayOptionDialog}: its name, price (and original price), key, and state. */
public class PayOption {
    public final String name;
    public final float price;
    public final float originalPrice;
    public final Integer key;
    public boolean bought;
    public boolean selected;
    /** Cannot be left out while not bought. */
    public boolean required;

    public PayOption(String name, float price, float originalPrice, boolean bought, Integer key) {
        this.name = name;
        this.price = price;
        this.originalPrice = originalPrice;
        this.bought = bought;
        this.key = key;
    }

    public PayOption(String name, float price, boolean bought, int key) {
        this(name, price, 0, bought, key);
    }
}
