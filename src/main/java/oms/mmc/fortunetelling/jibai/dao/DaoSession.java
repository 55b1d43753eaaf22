/*
 * Holds one DAO per table for a single session. The constructor gives each DAO its own copy of the
 * master's config with the requested identity scope, then registers each DAO under its entity
 * class so the inherited generic calls route an entity to its DAO. The getters hand out these same
 * instances for the session's life.
 */
package oms.mmc.fortunetelling.jibai.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/** A session over the online-worship store, with one DAO a table. */
public class DaoSession extends AbstractDaoSession {
    private final JiBaiMissPersonDao jiBaiMissPersonDao;
    private final JiBaiQingSuDao jiBaiQingSuDao;
    private final JiBaiTaoCanDao jiBaiTaoCanDao;
    private final JiBaiUserTaoCanDao jiBaiUserTaoCanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        jiBaiMissPersonDao = new JiBaiMissPersonDao(config(daoConfigMap, JiBaiMissPersonDao.class, type), this);
        jiBaiQingSuDao = new JiBaiQingSuDao(config(daoConfigMap, JiBaiQingSuDao.class, type), this);
        jiBaiTaoCanDao = new JiBaiTaoCanDao(config(daoConfigMap, JiBaiTaoCanDao.class, type), this);
        jiBaiUserTaoCanDao = new JiBaiUserTaoCanDao(config(daoConfigMap, JiBaiUserTaoCanDao.class, type), this);
        // Without these, generic session calls on an entity object would find no DAO for its
        // class.
        registerDao(JiBaiMissPerson.class, jiBaiMissPersonDao);
        registerDao(JiBaiQingSu.class, jiBaiQingSuDao);
        registerDao(JiBaiTaoCan.class, jiBaiTaoCanDao);
        registerDao(JiBaiUserTaoCan.class, jiBaiUserTaoCanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps this session's identity scope apart from other sessions'. A DAO class not
        // registered in DaoMaster gives a null config here and a NullPointerException.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public JiBaiMissPersonDao getJiBaiMissPersonDao() {
        return jiBaiMissPersonDao;
    }

    public JiBaiQingSuDao getJiBaiQingSuDao() {
        return jiBaiQingSuDao;
    }

    public JiBaiTaoCanDao getJiBaiTaoCanDao() {
        return jiBaiTaoCanDao;
    }

    public JiBaiUserTaoCanDao getJiBaiUserTaoCanDao() {
        return jiBaiUserTaoCanDao;
    }
}
