package oms.mmc.fortunetelling.independent.ziwei.xmldata;

/**
 * The career reading of one star: the role that suits, the trades, the summary, the advice and a
 * key (secret) of the palace.
 */
public class JueSeItem {
    public String title;
    public String role;
    public String career;
    public String summary;
    public String advice;
    public String secret;
}
