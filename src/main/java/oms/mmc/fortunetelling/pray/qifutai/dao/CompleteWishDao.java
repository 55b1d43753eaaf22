/*
 * Maps CompleteWish objects to rows of the SQLite table COMPLETE_WISH through greenDAO's
 * AbstractDao, keyed by the Long id in the _id column. createTable and dropTable manage the
 * schema. bindValues writes an entity into an insert or update statement using 1-based bind
 * indices. The two readEntity methods and readKey read a cursor row using 0-based offsets counted
 * from the given offset. Properties gives each column's ordinal, Java type and column name for
 * queries.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the COMPLETE_WISH table (fulfilled wishes). Column order here must match the bind
 * indices, the read offsets and the Properties ordinals.
 */
public class CompleteWishDao extends AbstractDao<CompleteWish, Long> {

    public static final String TABLENAME = "COMPLETE_WISH";

    /** Properties of entity CompleteWish, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: _id is the entity's key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Usergodid = new Property(1, long.class, "usergodid", false, "USERGODID");
        public final static Property Godid = new Property(2, int.class, "godid", false, "GODID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Complete_time = new Property(5, long.class, "complete_time", false, "COMPLETE_TIME");
    }

    public CompleteWishDao(DaoConfig config) {
        super(config);
    }

    public CompleteWishDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only CONTENT may hold NULL; the other value columns are NOT NULL, matching the entity's
        // primitive fields. _id as INTEGER PRIMARY KEY is SQLite's rowid, so an insert without an
        // id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPLETE_WISH\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USERGODID\" INTEGER NOT NULL," + // 1: usergodid
                "\"GODID\" INTEGER NOT NULL," + // 2: godid
                "\"CONTENT\" TEXT," + // 3: content
                "\"TIME\" INTEGER NOT NULL," + // 4: time
                "\"COMPLETE_TIME\" INTEGER NOT NULL);"); // 5: complete_time
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPLETE_WISH\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CompleteWish entity) {
        // Clearing first stops a value bound for an earlier entity from carrying over when this
        // entity's id or content is null; an unbound slot is NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Leaving the slot unbound for a null id lets SQLite choose the rowid on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUsergodid());
        // The int godid is bound as a long and read back with getInt.
        stmt.bindLong(3, entity.getGodid());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getComplete_time());
    }

    @Override
    public Long getKey(CompleteWish entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public CompleteWish readEntity(Cursor cursor, int offset) {
        // offset lets the entity be read when its columns start partway through a row. For
        // example, with offset 3, id is read from column 3 and complete_time from column 8.
        return new CompleteWish(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // usergodid
                cursor.getInt(offset + 2), // godid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
                cursor.getLong(offset + 4), // time
                cursor.getLong(offset + 5) // complete_time
        );
    }

    @Override
    public void readEntity(Cursor cursor, CompleteWish entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column offsets as
        // the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsergodid(cursor.getLong(offset + 1));
        entity.setGodid(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setComplete_time(cursor.getLong(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(CompleteWish entity, long rowId) {
        // After an insert without an id, the rowid SQLite assigned is written back, so the entity
        // can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the same column as readEntity, returning null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
