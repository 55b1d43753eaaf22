/*
 * Maps CacheData objects to rows of the CACHE_DATA table for greenDAO: createTable builds the
 * table, bindValues fills an insert or update statement from an entity, readEntity fills an entity
 * from a cursor row, and updateKeyAfterInsert hands the new row id back to the entity. A column
 * added must go in all four places at the same position.
 */
package oms.mmc.fortunetelling.baselibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the CACHE_DATA table. Column order here must match the bind indices, the read offsets and
 * the Properties ordinals.
 */
public class CacheDataDao extends AbstractDao<CacheData, Long> {

    public static final String TABLENAME = "CACHE_DATA";

    /** The columns, for queries. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property Temporary = new Property(3, Boolean.class, "temporary", false, "TEMPORARY");
    }

    public CacheDataDao(DaoConfig config) {
        super(config);
    }

    public CacheDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT ," + // 1: key
                "\"VALUE\" TEXT ," + // 2: value
                "\"TEMPORARY\" INTEGER);"); // 3: temporary
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_DATA\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CacheData entity) {
        // Clearing first leaves every skipped parameter as SQL NULL, so a null field is stored as
        // NULL rather than keeping the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.id;
        // With id null the _id column gets NULL, and the AUTOINCREMENT primary key then takes a
        // new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.key;
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.value;
        if (value != null) {
            stmt.bindString(3, value);
        }

        Boolean temporary = entity.temporary;
        if (temporary != null) {
            // The flag is stored as an integer: true as 1, false as 0, and null as NULL.
            stmt.bindLong(4, temporary ? 1L : 0L);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at the offset the caller passes; NULL comes
        // back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected CacheData readEntity(Cursor cursor, int offset) {
        CacheData entity = new CacheData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, CacheData entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.key = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.value = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false; NULL stays
        // null rather than false.
        entity.temporary = cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0;
    }

    @Override
    protected Long updateKeyAfterInsert(CacheData entity, long rowId) {
        // The generated row id is written back so the entity can be updated or deleted by key
        // afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(CacheData entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
