/*
 * Sets up the SQLite store for nine entity tables and hands out sessions over it. createAllTables
 * and dropAllTables run each DAO's DDL in the same order. OpenHelper calls createAllTables when
 * Android creates a new database file, and DevOpenHelper answers a version bump by dropping every
 * table and recreating it. The constructor registers the nine DAO classes, which fills
 * daoConfigMap, and each newSession call passes that map to DaoSession so it can build its own
 * DAOs.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** Master of the prayer-platform store (schema version {@value #SCHEMA_VERSION}): its tables and sessions. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster. Raising it, say from 2 to 3, makes
     * Android call onUpgrade on an existing file, and with DevOpenHelper that deletes every stored
     * row.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates the tables in the database. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        GodDao.createTable(db, ifNotExists);
        GongPingDao.createTable(db, ifNotExists);
        UserGongPingDao.createTable(db, ifNotExists);
        UserGodDao.createTable(db, ifNotExists);
        GongFengDao.createTable(db, ifNotExists);
        WishDao.createTable(db, ifNotExists);
        CompleteWishDao.createTable(db, ifNotExists);
        LampDao.createTable(db, ifNotExists);
        UserLampDao.createTable(db, ifNotExists);
    }

    /** Drops the tables. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        GodDao.dropTable(db, ifExists);
        GongPingDao.dropTable(db, ifExists);
        UserGongPingDao.dropTable(db, ifExists);
        UserGodDao.dropTable(db, ifExists);
        GongFengDao.dropTable(db, ifExists);
        WishDao.dropTable(db, ifExists);
        CompleteWishDao.dropTable(db, ifExists);
        LampDao.dropTable(db, ifExists);
        UserLampDao.dropTable(db, ifExists);
    }

    /** Creates the tables on first open. */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Plain CREATE TABLE is enough here, since onCreate runs only for a database that has
            // no version yet.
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
            // IF EXISTS keeps the drop from failing when a table is missing from the old file.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registration builds the DaoConfig for one DAO class into daoConfigMap. A DAO left out
     * here has no entry, and DaoSession's lookup of it would then fail.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GodDao.class);
        registerDaoClass(GongPingDao.class);
        registerDaoClass(UserGongPingDao.class);
        registerDaoClass(UserGodDao.class);
        registerDaoClass(GongFengDao.class);
        registerDaoClass(WishDao.class);
        registerDaoClass(CompleteWishDao.class);
        registerDaoClass(LampDao.class);
        registerDaoClass(UserLampDao.class);
    }

    /**
     * With Session scope, loading the same key twice through one session returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
