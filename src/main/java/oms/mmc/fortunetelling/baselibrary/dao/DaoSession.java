/*
 * Gives each of the four DAOs its own copy of the config registered by DaoMaster and registers it
 * by entity class, so the session's generic load and insert calls find the DAO for an object's
 * type.
 */
package oms.mmc.fortunetelling.baselibrary.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/** A session over the local store, with one DAO a table. */
public class DaoSession extends AbstractDaoSession {
    public final ConfigDataDao configDataDao;
    public final CacheDataDao cacheDataDao;
    public final ScoreRecordDao scoreRecordDao;
    public final MessageDao messageDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The DAOs are built before registration, since registerDao takes the finished instance.
        configDataDao = new ConfigDataDao(config(daoConfigMap, ConfigDataDao.class, type), this);
        cacheDataDao = new CacheDataDao(config(daoConfigMap, CacheDataDao.class, type), this);
        scoreRecordDao = new ScoreRecordDao(config(daoConfigMap, ScoreRecordDao.class, type), this);
        messageDao = new MessageDao(config(daoConfigMap, MessageDao.class, type), this);
        registerDao(ConfigData.class, configDataDao);
        registerDao(CacheData.class, cacheDataDao);
        registerDao(ScoreRecord.class, scoreRecordDao);
        registerDao(Message.class, messageDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the identity scope set next to this session alone; map.get yields null and
        // fails here for a DAO class that DaoMaster did not register.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }
}
