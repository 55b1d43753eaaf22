package oms.mmc.fortunetelling.baselibrary.dao;

/**
 * A day's notice shown by the notice screen.
 * Table MESSAGE (see {@link MessageDao}).
 */
public class Message {
    public Long id;
    public Long day;
    public String iconUrl;
    public String backgroundUrl;
    public String content;
    public String date;
    public String firstLine;
    public String secondLine;
}
