package oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog;

/** One row of a {@link BaziPayDialog}: a name, its key, bought or chosen. */
public class YearPayItem {
    public final String name;
    public final Integer key;
    public boolean bought;
    public boolean selected;

    public YearPayItem(String name, boolean bought, int key) {
        this.name = name;
        this.bought = bought;
        this.selected = !bought;
        this.key = key;
    }
}
