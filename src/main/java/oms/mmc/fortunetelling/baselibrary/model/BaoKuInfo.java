package oms.mmc.fortunetelling.baselibrary.model;

/**
 * One tab of the plugin mall (the config value main_baoku_title).
 */
public class BaoKuInfo {
    public String title;
}
