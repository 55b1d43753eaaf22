package oms.mmc.fortunetelling.independent.ziwei.data;

/**
 * One star placed in a palace of the chart.
 */
public class Star {
    /** Index into the array ziwei_plug_main_star_names. */
    public final int id;
    public final String name;
    /** Palace (earthly branch, 0 = 子) the star stands in. */
    public final int gongIndex;

    public Star(int id, String name, int gongIndex) {
        this.id = id;
        this.name = name;
        this.gongIndex = gongIndex;
    }
}
