/*
 * Maps ConfigData objects to rows of CONFIG_DATA for greenDAO: createTable builds the five
 * columns, bindValues fills a statement from an entity for insert or update, and readEntity
 * rebuilds an entity from a cursor row starting at a given offset. After an insert,
 * updateKeyAfterInsert stores the new row id on the entity, so later updates find the row. A new
 * column needs the same position in the CREATE statement, Properties, bindValues and readEntity.
 */
package oms.mmc.fortunetelling.baselibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the CONFIG_DATA table. Column order here must match the bind indices, the read offsets and
 * the Properties ordinals.
 */
public class ConfigDataDao extends AbstractDao<ConfigData, Long> {

    public static final String TABLENAME = "CONFIG_DATA";

    /** The columns, for queries. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property IsDefault = new Property(3, Boolean.class, "isDefault", false, "IS_DEFAULT");
        public final static Property Encrypted = new Property(4, Boolean.class, "encrypted", false, "ENCRYPTED");
    }

    public ConfigDataDao(DaoConfig config) {
        super(config);
    }

    public ConfigDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT ," + // 1: key
                "\"VALUE\" TEXT ," + // 2: value
                "\"IS_DEFAULT\" INTEGER ," + // 3: isDefault
                "\"ENCRYPTED\" INTEGER);"); // 4: encrypted
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_DATA\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ConfigData entity) {
        // Clearing the bindings first means a field left null is bound as SQL NULL instead of
        // keeping a value from the entity bound before.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id binds NULL into the AUTOINCREMENT primary key, so the database picks a new row
        // id.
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

        Boolean isDefault = entity.isDefault;
        if (isDefault != null) {
            // The two flags are stored as integers 1 and 0; a null flag stays NULL.
            stmt.bindLong(4, isDefault ? 1L : 0L);
        }

        Boolean encrypted = entity.encrypted;
        if (encrypted != null) {
            // Statement parameters count from 1 while cursor columns count from 0, so ENCRYPTED is
            // bound at 5 here and read at offset plus 4 below.
            stmt.bindLong(5, encrypted ? 1L : 0L);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected ConfigData readEntity(Cursor cursor, int offset) {
        ConfigData entity = new ConfigData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ConfigData entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.key = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.value = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // A stored nonzero value reads as true; a NULL column gives null, which callers must tell
        // apart from false.
        entity.isDefault = cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0;
        entity.encrypted = cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0;
    }

    @Override
    protected Long updateKeyAfterInsert(ConfigData entity, long rowId) {
        // The row id becomes the entity's id, the same value it is keyed by afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(ConfigData entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
