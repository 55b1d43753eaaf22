/*
 * Maps Lamp objects to the LAMP table for greenDAO. createTable and dropTable issue the DDL,
 * bindValues writes an entity into a statement, readEntity and readKey read it back from a cursor,
 * and updateKeyAfterInsert stores the new row id. All four columns are nullable, so every field is
 * null-checked on both the write path and the read path. Property ordinal n, cursor offset + n and
 * bind index n + 1 name the same column.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the LAMP table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class LampDao extends AbstractDao<Lamp, Long> {

    public static final String TABLENAME = "LAMP";

    /** Properties of entity Lamp, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Only Id is marked as the primary key; Lamp_id is a plain text property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lamp_id = new Property(1, String.class, "lamp_id", false, "LAMP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
    }

    public LampDao(DaoConfig config) {
        super(config);
    }

    public LampDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL. _id, as INTEGER PRIMARY KEY, is the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"LAMP\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"LAMP_ID\" TEXT," + // 1: lamp_id
                "\"NAME\" TEXT," + // 2: name
                "\"IMAGE\" TEXT);"); // 3: image
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAMP\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Lamp entity) {
        // The statement is reused, so without clearing, a null field would keep the value bound
        // for the previous row.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite picks the rowid, and updateKeyAfterInsert then
            // copies it into the entity.
            stmt.bindLong(1, id);
        }
        String lamp_id = entity.getLamp_id();
        if (lamp_id != null) {
            stmt.bindString(2, lamp_id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
    }

    @Override
    public Long getKey(Lamp entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Lamp readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes null, so a lamp saved with a null name reads back with a null
        // name, not an empty string.
        return new Lamp(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lamp_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // image
        );
    }

    @Override
    public void readEntity(Cursor cursor, Lamp entity, int offset) {
        // Overwrites all four fields of an existing object in place, with the same NULL handling
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLamp_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Lamp entity, long rowId) {
        // Since _id aliases the rowid, the row id is the key, and it is stored on the entity and
        // returned as such.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
