package oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity;

/** One titled text of a reading page. */
public class YunshiItem {
    public String title;
    public String content;

    public YunshiItem() {
    }

    public YunshiItem(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
