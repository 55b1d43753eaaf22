package oms.mmc.fortunetelling.independent.ziwei.xmldata;

/**
 * The reading of one star or a pair of stars: its text (altContent for a woman), an extra text,
 * and the text for a bright (mainStarContent) or a dim (otherStarContent) star.
 */
public class StarText {
    public String title;
    public String content;
    public String altContent;
    public String extraContent;
    public String mainStarContent;
    public String otherStarContent;
}
