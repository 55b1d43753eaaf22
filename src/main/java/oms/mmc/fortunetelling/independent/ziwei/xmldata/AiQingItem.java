package oms.mmc.fortunetelling.independent.ziwei.xmldata;

/**
 * The love reading of one star: its view of love, its text for a natal palace (mainText) or
 * another one (otherText), the advice and the partner who suits.
 */
public class AiQingItem {
    public String title;
    public String loveView;
    /** Branch of the palace whose type picks mainText or otherText (the reader leaves 0: 子). */
    public int gongIndex;
    public String mainText;
    public String otherText;
    public String advice;
    public String partner;
}
