package oms.mmc.fortunetelling.independent.ziwei.data;

/**
 * One star placed in a palace of the chart.
 */
public class Star {
    /** Index into the array ziwei_plug_main_star_names. */
    public final int id;
    public String name;
    /** Palace (earthly branch, 0 = 子) the star stands in. */
    public final int gongIndex;
    /** 0 a star of the 紫微 series, 1 of the 天府 series (both main stars); others are minor stars. */
    public int category;
    /** 6 and 7 mark the stars read on their own (吉/凶) in the analysis; 0 for the main stars. */
    public int level;
    /** Brightness class of the star in its palace (0, 1 bright). */
    public int nature;
    /** The id of the star it pairs with, -1 when none. */
    public int partnerId = -1;
    /** A star attached to this one (a 四化), or null. */
    public Star attachedStar;
    /** For a year's 四化: the star it falls on, as the year's star (流太阳 …); else null. */
    public Star relatedStar;
    /** The name the analysis shows (with the attached star or the palace). */
    public String displayName;
    private boolean paired;

    public Star(int id, String name, int gongIndex) {
        this.id = id;
        this.name = name;
        this.gongIndex = gongIndex;
        this.displayName = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGongIndex() {
        return gongIndex;
    }

    public int getCategory() {
        return category;
    }

    public int getLevel() {
        return level;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public Star getAttachedStar() {
        return attachedStar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isPaired() {
        return paired;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }
}
