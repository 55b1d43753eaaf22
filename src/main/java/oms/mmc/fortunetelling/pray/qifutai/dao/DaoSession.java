/*
 * Builds a DAO for each of the nine tables from the master's configs, for one session. It
 * registers each DAO under its entity class, so the getters and AbstractDaoSession's entity-typed
 * calls both reach the same DAO. Every DAO gets its own cloned config, so its identity cache
 * belongs to this session alone. The requested scope type applies to every DAO except GongPingDao.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/** A session over the prayer-platform store, with one DAO a table. */
public class DaoSession extends AbstractDaoSession {
    private final GodDao godDao;
    private final GongPingDao gongPingDao;
    private final UserGongPingDao userGongPingDao;
    private final UserGodDao userGodDao;
    private final GongFengDao gongFengDao;
    private final WishDao wishDao;
    private final CompleteWishDao completeWishDao;
    private final LampDao lampDao;
    private final UserLampDao userLampDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        godDao = new GodDao(config(daoConfigMap, GodDao.class, type), this);
        // Integer key: greenDAO's identity scope for numeric keys holds Long only
        gongPingDao = new GongPingDao(config(daoConfigMap, GongPingDao.class, IdentityScopeType.None), this);
        userGongPingDao = new UserGongPingDao(config(daoConfigMap, UserGongPingDao.class, type), this);
        userGodDao = new UserGodDao(config(daoConfigMap, UserGodDao.class, type), this);
        gongFengDao = new GongFengDao(config(daoConfigMap, GongFengDao.class, type), this);
        wishDao = new WishDao(config(daoConfigMap, WishDao.class, type), this);
        completeWishDao = new CompleteWishDao(config(daoConfigMap, CompleteWishDao.class, type), this);
        lampDao = new LampDao(config(daoConfigMap, LampDao.class, type), this);
        userLampDao = new UserLampDao(config(daoConfigMap, UserLampDao.class, type), this);
        // Registration maps an entity class to its DAO. AbstractDaoSession uses this map when it
        // is called with an entity object rather than a DAO, so an entity class not registered
        // here cannot be handled that way.
        registerDao(God.class, godDao);
        registerDao(GongPing.class, gongPingDao);
        registerDao(UserGongPing.class, userGongPingDao);
        registerDao(UserGod.class, userGodDao);
        registerDao(GongFeng.class, gongFengDao);
        registerDao(Wish.class, wishDao);
        registerDao(CompleteWish.class, completeWishDao);
        registerDao(Lamp.class, lampDao);
        registerDao(UserLamp.class, userLampDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's shared config untouched, so each session gets a separate
        // identity scope. The get returns null for a DAO class the master never registered.
        DaoConfig config = map.get(daoClass).clone();
        // With IdentityScopeType.None no cache is set up, and every load builds a new object.
        config.initIdentityScope(type);
        return config;
    }

    /**
     * The getters return the instances built in the constructor, so callers within one session
     * share each DAO's cache.
     */
    public GodDao getGodDao() {
        return godDao;
    }

    public GongPingDao getGongPingDao() {
        return gongPingDao;
    }

    public UserGongPingDao getUserGongPingDao() {
        return userGongPingDao;
    }

    public UserGodDao getUserGodDao() {
        return userGodDao;
    }

    public GongFengDao getGongFengDao() {
        return gongFengDao;
    }

    public WishDao getWishDao() {
        return wishDao;
    }

    public CompleteWishDao getCompleteWishDao() {
        return completeWishDao;
    }

    public LampDao getLampDao() {
        return lampDao;
    }

    public UserLampDao getUserLampDao() {
        return userLampDao;
    }
}
