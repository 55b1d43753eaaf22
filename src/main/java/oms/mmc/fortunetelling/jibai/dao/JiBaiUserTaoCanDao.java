/*
 * Maps JiBaiUserTaoCan objects to rows of a three-column SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. createTable and dropTable manage the schema; bindValues fills
 * the statements the base class reuses for inserts and updates, readEntity and readKey read rows
 * back, and updateKeyAfterInsert copies the new row id into the entity. The columns are addressed
 * by position everywhere: id, packageid, surplucount.
 */
package oms.mmc.fortunetelling.jibai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the JI_BAI_USER_TAO_CAN table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class JiBaiUserTaoCanDao extends AbstractDao<JiBaiUserTaoCan, Long> {

    public static final String TABLENAME = "JI_BAI_USER_TAO_CAN";

    /**
     * Properties of entity JiBaiUserTaoCan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column: ordinal 0, primary-key flag set, Java "id" stored as "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Packageid = new Property(1, Integer.class, "packageid", false, "PACKAGEID");
        public final static Property Surplucount = new Property(2, Integer.class, "surplucount", false, "SURPLUCOUNT");
    }

    public JiBaiUserTaoCanDao(DaoConfig config) {
        super(config);
    }

    public JiBaiUserTaoCanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign "_id" when an insert binds nothing for it.
        db.execSQL("CREATE TABLE " + constraint + "\"JI_BAI_USER_TAO_CAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGEID\" INTEGER," + // 1: packageid
                "\"SURPLUCOUNT\" INTEGER);"); // 2: surplucount
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JI_BAI_USER_TAO_CAN\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, JiBaiUserTaoCan entity) {
        // Without clearing, a null count would keep the value bound for the previous entity
        // instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 is ordinal 0; every later bind index is the ordinal plus one.
            stmt.bindLong(1, id);
        }

        Integer packageid = entity.getPackageid();
        if (packageid != null) {
            // The Integer is unboxed and widened to long, which SQLite stores as INTEGER.
            stmt.bindLong(2, packageid);
        }

        Integer surplucount = entity.getSurplucount();
        if (surplucount != null) {
            stmt.bindLong(3, surplucount);
        }
    }

    @Override
    public Long getKey(JiBaiUserTaoCan entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public JiBaiUserTaoCan readEntity(Cursor cursor, int offset) {
        // isNull keeps a missing package id or count as null; offset shifts all three columns,
        // e.g. offset 2 reads id, packageid, surplucount from columns 2, 3 and 4.
        return new JiBaiUserTaoCan(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // packageid
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // surplucount
        );
    }

    @Override
    public void readEntity(Cursor cursor, JiBaiUserTaoCan entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSurplucount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(JiBaiUserTaoCan entity, long rowId) {
        // Writing the assigned row id back lets a later update or delete find this row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
