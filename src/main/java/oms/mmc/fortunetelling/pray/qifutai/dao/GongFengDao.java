/*
 * Maps GongFeng objects to the GONG_FENG table for greenDAO. createTable and dropTable issue the
 * DDL, and bindValues writes an entity into a statement. readEntity and readKey turn cursor
 * columns back into objects, and updateKeyAfterInsert copies the new row id into the entity.
 * Property ordinal n, cursor offset + n and bind index n + 1 all refer to one column.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the GONG_FENG table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class GongFengDao extends AbstractDao<GongFeng, Long> {

    public static final String TABLENAME = "GONG_FENG";

    /** Properties of entity GongFeng, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, long.class, "userid", false, "USERID");
        public final static Property Godid = new Property(2, int.class, "godid", false, "GODID");
        public final static Property Usergodid = new Property(3, long.class, "usergodid", false, "USERGODID");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
    }

    public GongFengDao(DaoConfig config) {
        super(config);
    }

    public GongFengDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id is NOT NULL, matching the four primitive fields. _id, as INTEGER
        // PRIMARY KEY, is the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"GONG_FENG\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USERID\" INTEGER NOT NULL," + // 1: userid
                "\"GODID\" INTEGER NOT NULL," + // 2: godid
                "\"USERGODID\" INTEGER NOT NULL," + // 3: usergodid
                "\"TIME\" INTEGER NOT NULL);"); // 4: time
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GONG_FENG\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GongFeng entity) {
        // Clearing first keeps a reused statement from carrying the previous row's id into an
        // insert whose id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so SQLite assigns the rowid and updateKeyAfterInsert copies
            // it back.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserid());
        // godid is an int and widens to long for bindLong; readEntity reads it back with getInt.
        stmt.bindLong(3, entity.getGodid());
        stmt.bindLong(4, entity.getUsergodid());
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    public Long getKey(GongFeng entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public GongFeng readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start: with offset 3, userid is read at 4 and time
        // at 7.
        return new GongFeng(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // userid
                cursor.getInt(offset + 2), // godid
                cursor.getLong(offset + 3), // usergodid
                cursor.getLong(offset + 4) // time
        );
    }

    @Override
    public void readEntity(Cursor cursor, GongFeng entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.getLong(offset + 1));
        entity.setGodid(cursor.getInt(offset + 2));
        entity.setUsergodid(cursor.getLong(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(GongFeng entity, long rowId) {
        // rowId is the new _id, since _id aliases the rowid. Without this step the object keeps a
        // null key and cannot be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
