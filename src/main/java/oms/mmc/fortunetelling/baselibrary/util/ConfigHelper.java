package oms.mmc.fortunetelling.baselibrary.util;

import android.content.Context;

import java.util.List;

import de.greenrobot.dao.query.WhereCondition;
import oms.mmc.fortunetelling.baselibrary.dao.CacheData;
import oms.mmc.fortunetelling.baselibrary.dao.CacheDataDao;
import oms.mmc.fortunetelling.baselibrary.dao.ConfigData;
import oms.mmc.fortunetelling.baselibrary.dao.ConfigDataDao;
import oms.mmc.fortunetelling.baselibrary.dao.DaoItem;
import oms.mmc.fortunetelling.baselibrary.dao.DaoMaster;
import oms.mmc.fortunetelling.baselibrary.dao.DaoSession;
import oms.mmc.fortunetelling.baselibrary.dao.PayRecord;
import oms.mmc.fortunetelling.baselibrary.dao.ScoreRecord;
import oms.mmc.fortunetelling.baselibrary.dao.ScoreRecordDao;

/**
 * The app's local store (greenDAO, database {@value #DB_NAME}): configuration texts and cached
 * answers under keys, and the score orders. Saving under a key (or an order id) that is already
 * there replaces that row.
 */
public final class ConfigHelper {
    public static final String DB_NAME = "lingji_base.db";

    private static DaoSession session;
    private static Context sessionApp;

    private ConfigHelper() {
    }

    /** The session of the running application, opened on first use. */
    public static synchronized DaoSession getDaoSession() {
        Context app = AppUtil.getApplication();
        if (session == null || sessionApp != app) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME, null);
            session = new DaoMaster(helper.getWritableDatabase()).newSession();
            sessionApp = app;
        }
        return session;
    }

    /** The configuration text under {@code key}, or null. */
    public static String getString(String key) {
        ConfigData data = getDaoSession().configDataDao.queryBuilder()
                .where(ConfigDataDao.Properties.Key.eq(key)).limit(1).unique();
        return data == null ? null : data.value;
    }

    public static void save(ConfigData data) {
        ConfigDataDao dao = getDaoSession().configDataDao;
        ConfigData old = dao.queryBuilder().where(ConfigDataDao.Properties.Key.eq(data.key)).limit(1).unique();
        data.id = old == null ? null : old.id;
        dao.insertOrReplace(data);
    }

    /** Keeps the item as the cache entry under its name. */
    public static void save(DaoItem item) {
        CacheData data = new CacheData();
        data.key = item.name;
        data.value = item.value;
        data.temporary = item.flag;
        saveCache(data);
    }

    /** The cached text under {@code key}, or null. */
    public static String getCache(String key) {
        CacheData data = getDaoSession().cacheDataDao.queryBuilder()
                .where(CacheDataDao.Properties.Key.eq(key)).limit(1).unique();
        return data == null ? null : data.value;
    }

    public static void saveCache(CacheData data) {
        CacheDataDao dao = getDaoSession().cacheDataDao;
        CacheData old = dao.queryBuilder().where(CacheDataDao.Properties.Key.eq(data.key)).limit(1).unique();
        data.id = old == null ? null : old.id;
        dao.insertOrReplace(data);
    }

    /** Keeps a score order (a row per order id). */
    public static void saveRecord(ScoreRecord record) {
        ScoreRecord old = getRecord(record.orderId);
        record.id = old == null ? null : old.id;
        getDaoSession().scoreRecordDao.insertOrReplace(record);
    }

    /** Keeps the pay callback's record as the score order of its order id. */
    public static void saveRecord(PayRecord payRecord) {
        ScoreRecord record = new ScoreRecord();
        record.orderId = payRecord.orderId;
        record.content = payRecord.payContent;
        record.status = payRecord.payStatus;
        record.type = payRecord.type;
        saveRecord(record);
    }

    /** The score order with {@code orderId}, or null. */
    public static ScoreRecord getRecord(String orderId) {
        return getDaoSession().scoreRecordDao.queryBuilder()
                .where(ScoreRecordDao.Properties.OrderId.eq(orderId)).limit(1).unique();
    }

    public static void updateRecord(ScoreRecord record) {
        getDaoSession().scoreRecordDao.update(record);
    }

    public static void deleteRecord(long id) {
        getDaoSession().scoreRecordDao.deleteByKey(id);
    }

    /** The score orders of user {@code userId} and those kept without a user (paid before sign-in is known). */
    public static List<ScoreRecord> getScoreRecords(long userId) {
        WhereCondition ofUser = ScoreRecordDao.Properties.UserId.eq(userId);
        return getDaoSession().scoreRecordDao.queryBuilder()
                .whereOr(ofUser, ScoreRecordDao.Properties.UserId.isNull())
                .orderAsc(ScoreRecordDao.Properties.Id).list();
    }
}
