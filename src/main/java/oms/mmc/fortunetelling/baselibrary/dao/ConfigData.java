package oms.mmc.fortunetelling.baselibrary.dao;

/**
 * A configuration text kept under a key (one row a key): downloaded page data, switches.
 * Table CONFIG_DATA (see {@link ConfigDataDao}).
 */
public class ConfigData {
    public Long id;
    public String key;
    public String value;
    public Boolean isDefault;
    public Boolean encrypted;
}
