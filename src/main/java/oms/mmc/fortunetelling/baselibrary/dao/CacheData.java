package oms.mmc.fortunetelling.baselibrary.dao;

/**
 * A cached server answer kept under a key (one row a key), e.g. the order lists.
 * Table CACHE_DATA (see {@link CacheDataDao}).
 */
public class CacheData {
    public Long id;
    public String key;
    public String value;
    public Boolean temporary;
}
