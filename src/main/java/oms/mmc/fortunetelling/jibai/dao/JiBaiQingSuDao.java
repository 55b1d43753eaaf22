/*
 * Maps JiBaiQingSu objects to rows of a SQLite table through greenDAO's AbstractDao, keyed by the
 * Long id. The static createTable and dropTable build and remove the schema. The base class then
 * calls bindValues to fill insert and update statements, readEntity and readKey to turn cursor
 * rows back into objects, and updateKeyAfterInsert to hand the new row id back. All of these
 * address the five columns by position, id first and time last.
 */
package oms.mmc.fortunetelling.jibai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the JI_BAI_QING_SU table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class JiBaiQingSuDao extends AbstractDao<JiBaiQingSu, Long> {

    public static final String TABLENAME = "JI_BAI_QING_SU";

    /**
     * Properties of entity JiBaiQingSu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the column getKey, readKey and
         * updateKeyAfterInsert work with; Java "id" sits on the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Confideid = new Property(1, Integer.class, "confideid", false, "CONFIDEID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Picurls = new Property(3, String.class, "picurls", false, "PICURLS");
        public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
    }

    public JiBaiQingSuDao(DaoConfig config) {
        super(config);
    }

    public JiBaiQingSuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT on "_id", an insert that leaves the id unbound gets a fresh key from
        // SQLite that is not reused from a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"JI_BAI_QING_SU\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONFIDEID\" INTEGER," + // 1: confideid
                "\"CONTENT\" TEXT," + // 2: content
                "\"PICURLS\" TEXT," + // 3: picurls
                "\"TIME\" INTEGER);"); // 4: time
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JI_BAI_QING_SU\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, JiBaiQingSu entity) {
        // Clearing first means a null field is written as NULL rather than keeping whatever an
        // earlier call bound to that index.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so ordinal 0 goes to index 1; a null id stays unbound,
            // which on insert lets SQLite pick the key.
            stmt.bindLong(1, id);
        }

        Integer confideid = entity.getConfideid();
        if (confideid != null) {
            stmt.bindLong(2, confideid);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String picurls = entity.getPicurls();
        if (picurls != null) {
            stmt.bindString(4, picurls);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    @Override
    public Long getKey(JiBaiQingSu entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public JiBaiQingSu readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull so a NULL column comes back as a null field, not a
        // number; columns are counted from offset, e.g. offset 0 reads id at column 0 and time at
        // 4, offset 3 reads them at 3 and 7.
        return new JiBaiQingSu(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // confideid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picurls
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // time
        );
    }

    @Override
    public void readEntity(Cursor cursor, JiBaiQingSu entity, int offset) {
        // Same mapping as the constructor form, but overwrites all five fields of an existing
        // object, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConfideid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicurls(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(JiBaiQingSu entity, long rowId) {
        // Puts the row id SQLite assigned into the entity so later updates and deletes by key find
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the id is known without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
