package oms.mmc.fortunetelling.independent.ziwei.xmldata;

/**
 * One reading of a year's palace: the natal palace it falls in (label), a title, its text, the
 * text for a year's chart (typeZeroContent) or another chart (otherTypeContent), and an extra one.
 */
public class DetailItem {
    public String label;
    public String title;
    public String content;
    public String typeZeroContent;
    public String otherTypeContent;
    public String extraContent;
}
