package oms.mmc.fortunetelling.baselibrary.dao;

/**
 * A cache entry as the sign-out code fills it: {@code name} is the cache key, {@code flag} the
 * "temporary" mark. {@code ConfigHelper.save(DaoItem)} keeps it as a {@link CacheData} row.
 */
public class DaoItem {
    public String name;
    public String value;
    public boolean flag;
}
