/*
 * Sets up the local store of four tables, config, cache, score records and messages: the open
 * helper creates them in a fresh database, the constructor registers the four DAO classes, and
 * newSession builds a DaoSession from that registration. Every table must be listed in
 * createAllTables, dropAllTables, the constructor and DaoSession alike.
 */
package oms.mmc.fortunetelling.baselibrary.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** Master of the app's local store (schema version {@value #SCHEMA_VERSION}): its tables and sessions. */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables in the database. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ConfigDataDao.createTable(db, ifNotExists);
        CacheDataDao.createTable(db, ifNotExists);
        ScoreRecordDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
    }

    /** Drops the tables. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ConfigDataDao.dropTable(db, ifExists);
        CacheDataDao.dropTable(db, ifExists);
        ScoreRecordDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
    }

    /** Creates the tables on first open; an upgrade drops and creates them again. */
    public static class DevOpenHelper extends SQLiteOpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            // The helper compares this version with the one stored in the database file; a higher
            // value here leads to onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading keeps no rows: all four tables, cached answers and stored configuration
            // included, are dropped before they are created empty again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConfigDataDao.class);
        registerDaoClass(CacheDataDao.class);
        registerDaoClass(ScoreRecordDao.class);
        registerDaoClass(MessageDao.class);
    }

    public DaoSession newSession() {
        // The default session gets a session-wide identity scope, so loading the same row twice in
        // it can give back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
