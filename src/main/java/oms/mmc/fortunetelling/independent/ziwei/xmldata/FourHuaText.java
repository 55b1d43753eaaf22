package oms.mmc.fortunetelling.independent.ziwei.xmldata;

/**
 * A wealth reading: its title (the stars) and text.
 */
public class FourHuaText {
    private final String title, content;

    FourHuaText(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
