/*
 * Entry point of the greenDAO store: the constructor registers the four DAO classes, filling the
 * inherited config map from which each new DaoSession builds its DAOs. The static helpers create
 * or drop the four tables together, and the open helpers call them when SQLite creates or upgrades
 * the database.
 */
package oms.mmc.fortunetelling.jibai.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** Master of the online-worship store (schema version {@value #SCHEMA_VERSION}): its tables and sessions. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to SQLiteOpenHelper; raising it sends an existing database through onUpgrade, which
     * in DevOpenHelper deletes every stored row.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the four tables in the database. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        JiBaiMissPersonDao.createTable(db, ifNotExists);
        JiBaiQingSuDao.createTable(db, ifNotExists);
        JiBaiTaoCanDao.createTable(db, ifNotExists);
        JiBaiUserTaoCanDao.createTable(db, ifNotExists);
    }

    /** Drops the four tables. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        JiBaiMissPersonDao.dropTable(db, ifExists);
        JiBaiQingSuDao.dropTable(db, ifExists);
        JiBaiTaoCanDao.dropTable(db, ifExists);
        JiBaiUserTaoCanDao.dropTable(db, ifExists);
    }

    /** Creates the tables on first open. */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        /**
         * onUpgrade stays abstract here, so a concrete helper such as DevOpenHelper must supply
         * it.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }
    }

    /** An upgrade drops the tables and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping first matters: onCreate issues plain CREATE TABLE, which fails on a table
            // that still exists.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(JiBaiMissPersonDao.class);
        registerDaoClass(JiBaiQingSuDao.class);
        registerDaoClass(JiBaiTaoCanDao.class);
        registerDaoClass(JiBaiUserTaoCanDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key again returns the same
        // cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
