package oms.mmc.fortunetelling.baselibrary.model;

/** One banner entry: title, image address, target (a web address or a module key). */
public class NewsItem {
    public String title;
    public String img;
    public String url;
}
