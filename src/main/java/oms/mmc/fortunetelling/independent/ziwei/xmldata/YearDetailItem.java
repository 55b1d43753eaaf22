package oms.mmc.fortunetelling.independent.ziwei.xmldata;

/**
 * One reading of a palace on a 流年 page of the years with their own pages: the natal palace the
 * year's palace falls in (label), a title and its text.
 */
public class YearDetailItem {
    public String label;
    public String title;
    public String content;
}
