/*
 * Static access helpers over one greenDAO session for four tables: miss persons, confide entries
 * (qingsu), packages (taocan) and user packages. Every method reaches the tables through
 * getSession, which opens the database on first use and keeps master and session in static fields.
 * Lookups by id run a query and take its first row. The bulk savers use insertOrReplace in one
 * transaction, so rows whose key already exists are overwritten. The clear helpers delete every
 * row of a table.
 */
package oms.mmc.fortunetelling.jibai.sync;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.jibai.dao.DaoMaster;
import oms.mmc.fortunetelling.jibai.dao.DaoSession;
import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;
import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPersonDao;
import oms.mmc.fortunetelling.jibai.dao.JiBaiQingSu;
import oms.mmc.fortunetelling.jibai.dao.JiBaiQingSuDao;
import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;
import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCanDao;
import oms.mmc.fortunetelling.jibai.dao.JiBaiUserTaoCan;
import oms.mmc.fortunetelling.jibai.dao.JiBaiUserTaoCanDao;

public class JiBaiDao {

    //DB字段
    private static DaoSession daoSession;
    /**
     * Built once, over a writable database, when getSession first runs. The session it creates is
     * then reused by every method.
     */
    private static DaoMaster daoMaster;


    private static JiBaiDao instance = null;

    private JiBaiDao() {
    }

    /**
     * Opens the database through the application context on the first call, then returns the same
     * session on every later call.
     */
    private static DaoSession getSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                BaseLingJiApplication zjApplication = BaseLingJiApplication.getApp();
                if (daoMaster == null) {
                    // With greenDAO's DevOpenHelper, a schema version change drops and recreates
                    // the tables, so the stored rows are lost.
                    DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(zjApplication, "ZAIXIANJIBAI_DB", null);
                    daoMaster = new DaoMaster(helper.getWritableDatabase());
                }
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * Returns one shared instance under a class lock. The instance holds no fields of its own,
     * since all data access goes through the static methods.
     */
    public static JiBaiDao getInstance() {
        synchronized (JiBaiDao.class) {
            if (instance == null) {
                instance = new JiBaiDao();
            }
            return instance;
        }
    }



    /**
     * Upserts by package id. With no stored row it inserts. Otherwise it copies the first match's
     * id onto the argument, so insertOrReplace overwrites that row instead of adding a second one.
     * For example, an existing row with id 7 gives the argument id 7, row 7 is replaced, and 7 is
     * returned.
     */
    public static long saveUserTaoCan(JiBaiUserTaoCan jiBaiUserTaoCan) {
        JiBaiUserTaoCanDao taoCanDao = JiBaiDao.getSession().getJiBaiUserTaoCanDao();
        de.greenrobot.dao.query.QueryBuilder<JiBaiUserTaoCan> builder = taoCanDao.queryBuilder();
        builder.where(JiBaiUserTaoCanDao.Properties.Packageid.eq(jiBaiUserTaoCan.getPackageid()));
        List<JiBaiUserTaoCan> list = builder.list();
        long bool = 0;
        if (list == null || list.isEmpty()) {
            //保存
            bool = taoCanDao.insert(jiBaiUserTaoCan);
        } else {
            jiBaiUserTaoCan.setId(list.get(0).getId());
            bool = taoCanDao.insertOrReplace(jiBaiUserTaoCan);
        }
        return bool;
    }


    /**
     * Deletes, in one transaction, every row whose missid matches. When nothing matches, nothing
     * is deleted.
     */
    public static void deleteMissPersons(int missId) {
        JiBaiMissPersonDao missPersonDao = JiBaiDao.getSession().getJiBaiMissPersonDao();
        de.greenrobot.dao.query.QueryBuilder<JiBaiMissPerson> builder = missPersonDao.queryBuilder();
        builder.where(JiBaiMissPersonDao.Properties.Missid.eq(missId));
        missPersonDao.deleteInTx(builder.list());
    }


    /**
     * Deletes, in one transaction, every entry whose confideid matches.
     */
    public static void deleteQingSu(long confideId) {
        JiBaiQingSuDao qingSuDao = JiBaiDao.getSession().getJiBaiQingSuDao();
        de.greenrobot.dao.query.QueryBuilder<JiBaiQingSu> builder = qingSuDao.queryBuilder();
        builder.where(JiBaiQingSuDao.Properties.Confideid.eq(confideId));
        qingSuDao.deleteInTx(builder.list());
    }


    public static void saveMissPersons(List<JiBaiMissPerson> missPersons) {
        JiBaiDao.getSession().getJiBaiMissPersonDao().insertOrReplaceInTx(missPersons);
    }




    public static void saveMissPerson(JiBaiMissPerson missPersons) {
        JiBaiDao.getSession().getJiBaiMissPersonDao().insertOrReplace(missPersons);
    }

    /**
     * Returns the first row with this missid, or null when there is none.
     */
    public static JiBaiMissPerson findMissPerson(int missId) {
        de.greenrobot.dao.query.QueryBuilder<JiBaiMissPerson> builder = JiBaiDao.getSession().getJiBaiMissPersonDao().queryBuilder();
        builder.where(JiBaiMissPersonDao.Properties.Missid.eq(missId));

        List<JiBaiMissPerson> list = builder.list();
        JiBaiMissPerson missPerson = null;
        if (list.size() > 0) {
            missPerson = list.get(0);
        }
        return missPerson;
    }

    public static void clearMissPersons() {
        JiBaiDao.getSession().getJiBaiMissPersonDao().deleteAll();
    }



    public static void saveTaoCans(List<JiBaiTaoCan> taoCans) {
        JiBaiDao.getSession().getJiBaiTaoCanDao().insertOrReplaceInTx(taoCans);
    }

    /**
     * Never returns null. When no row exists it returns an unsaved object: for package 3 that is
     * packageid 3, surplucount 0 and no id. Pass it to saveUserTaoCan to store it.
     */
    public static JiBaiUserTaoCan findUserTaoCan(int packageId) {
        de.greenrobot.dao.query.QueryBuilder<JiBaiUserTaoCan> builder = JiBaiDao.getSession().getJiBaiUserTaoCanDao().queryBuilder();
        builder.where(JiBaiUserTaoCanDao.Properties.Packageid.eq(packageId));
        List<JiBaiUserTaoCan> lists = builder.list();
        JiBaiUserTaoCan userTaoCan = null;
        if (lists.size() > 0) {
            userTaoCan = lists.get(0);
        } else {
            userTaoCan = new JiBaiUserTaoCan();
            userTaoCan.setSurplucount(0);
            userTaoCan.setPackageid(packageId);
        }
        return userTaoCan;
    }

    public static void clearTaoCans() {
        JiBaiDao.getSession().getJiBaiTaoCanDao().deleteAll();
    }

    /**
     * Returns the first package row with this id, or null when there is none.
     */
    public static JiBaiTaoCan findTaoCan(int packageId) {
        de.greenrobot.dao.query.QueryBuilder<JiBaiTaoCan> builder = JiBaiDao.getSession().getJiBaiTaoCanDao().queryBuilder();
        builder.where(oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCanDao.Properties.Packageid.eq(packageId));
        List<JiBaiTaoCan> list = builder.list();
        JiBaiTaoCan taocan = null;
        if (list.size() > 0) {
            taocan = list.get(0);
        }
        return taocan;
    }


    public static void saveQingSu(List<JiBaiQingSu> qingSus) {
        JiBaiDao.getSession().getJiBaiQingSuDao().insertOrReplaceInTx(qingSus);
    }

    public static void clearQingSu() {
        JiBaiDao.getSession().getJiBaiQingSuDao().deleteAll();
    }

    /**
     * Returns every stored package row in an unspecified order, or an empty list.
     */
    public static List<JiBaiTaoCan> loadTaoCans() {
        return JiBaiDao.getSession().getJiBaiTaoCanDao().queryBuilder().list();
    }

    public static void saveUserTaoCans(List<JiBaiUserTaoCan> taoCans) {
        JiBaiDao.getSession().getJiBaiUserTaoCanDao().insertOrReplaceInTx(taoCans);
    }

    public static List<JiBaiQingSu> loadQingSu() {
        return JiBaiDao.getSession().getJiBaiQingSuDao().queryBuilder().list();
    }

    public static void clearUserTaoCans() {
        JiBaiDao.getSession().getJiBaiUserTaoCanDao().deleteAll();
    }

    public static List<JiBaiMissPerson> loadMissPersons() {
        return JiBaiDao.getSession().getJiBaiMissPersonDao().queryBuilder().list();
    }

}
