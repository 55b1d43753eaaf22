package oms.mmc.fortunetelling.independent.ziwei.xmldata;

/**
 * A pattern (格局): its index, name, text and level (up to 50 lucky, above unlucky).
 */
public class GeJuItem {
    public int type;
    public String name;
    public String content;
    public int level;
}
