/*
 * Maps JiBaiMissPerson to the JI_BAI_MISS_PERSON table for greenDAO. createTable defines five
 * columns, and bindValues writes an entity into an insert or update statement. readEntity and
 * readKey read one back from a cursor, and updateKeyAfterInsert stores the new row id. Adding or
 * moving a column means changing every one of these together: _id, MISSID, NAME, PACKAGEID,
 * SURPLUSTIME.
 */
package oms.mmc.fortunetelling.jibai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the JI_BAI_MISS_PERSON table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class JiBaiMissPersonDao extends AbstractDao<JiBaiMissPerson, Long> {

    public static final String TABLENAME = "JI_BAI_MISS_PERSON";

    /**
     * Properties of entity JiBaiMissPerson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position; only Id is the primary key, and it maps to column
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Missid = new Property(1, Integer.class, "missid", false, "MISSID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Packageid = new Property(3, Integer.class, "packageid", false, "PACKAGEID");
        public final static Property Surplustime = new Property(4, Long.class, "surplustime", false, "SURPLUSTIME");
    }

    public JiBaiMissPersonDao(DaoConfig config) {
        super(config);
    }

    public JiBaiMissPersonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from handing the row ids of deleted rows to new ones.
        db.execSQL("CREATE TABLE " + constraint + "\"JI_BAI_MISS_PERSON\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MISSID\" INTEGER," + // 1: missid
                "\"NAME\" TEXT," + // 2: name
                "\"PACKAGEID\" INTEGER," + // 3: packageid
                "\"SURPLUSTIME\" INTEGER);"); // 4: surplustime
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JI_BAI_MISS_PERSON\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, JiBaiMissPerson entity) {
        // greenDAO reuses this statement across entities, so clearing first makes a null field go
        // in as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind slots count from 1 while cursor offsets count from 0, so slot 3 (NAME) is
            // offset 2 in readEntity. A null id stays NULL, and SQLite assigns a new one on
            // insert.
            stmt.bindLong(1, id);
        }

        Integer missid = entity.getMissid();
        if (missid != null) {
            stmt.bindLong(2, missid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Integer packageid = entity.getPackageid();
        if (packageid != null) {
            stmt.bindLong(4, packageid);
        }

        Long surplustime = entity.getSurplustime();
        if (surplustime != null) {
            stmt.bindLong(5, surplustime);
        }
    }

    /**
     * Null for a null entity or for one not yet inserted.
     */
    @Override
    public Long getKey(JiBaiMissPerson entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * offset is where this entity's columns begin in the cursor, nonzero when a query puts other
     * columns first. The isNull checks keep SQL NULL as Java null rather than 0.
     */
    @Override
    public JiBaiMissPerson readEntity(Cursor cursor, int offset) {
        return new JiBaiMissPerson(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // missid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // packageid
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // surplustime
        );
    }

    /**
     * Refreshes an existing instance in place, with the same column mapping as the constructor
     * form.
     */
    @Override
    public void readEntity(Cursor cursor, JiBaiMissPerson entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMissid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPackageid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSurplustime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(JiBaiMissPerson entity, long rowId) {
        // Writing the row id back lets later updates and deletes of this object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of the entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
