/*
 * Maps UserGongPing objects to the two-column USER_GONG_PING table for greenDAO. bindValues writes
 * id and nums as parameters 1 and 2, and readEntity reads them back from cursor columns offset and
 * offset + 1. The key is normally the offering id supplied by the caller, as in ConfirmDialog,
 * which builds a missing entry with that id and stores it with insertOrReplace. A null id instead
 * lets SQLite assign one.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the USER_GONG_PING table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class UserGongPingDao extends AbstractDao<UserGongPing, Long> {

    public static final String TABLENAME = "USER_GONG_PING";

    /** Properties of entity UserGongPing, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nums = new Property(1, int.class, "nums", false, "NUMS");
    }

    public UserGongPingDao(DaoConfig config) {
        super(config);
    }

    public UserGongPingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NUMS is NOT NULL and filled from a primitive int, so a stock entry always has a count,
        // possibly 0.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_GONG_PING\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NUMS\" INTEGER NOT NULL);"); // 1: nums
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_GONG_PING\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserGongPing entity) {
        // Cleared first because the statement is reused; a null id must leave parameter 1 as NULL,
        // not the previous entry's id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNums());
    }

    @Override
    public Long getKey(UserGongPing entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public UserGongPing readEntity(Cursor cursor, int offset) {
        // Only the key is null-checked; nums is NOT NULL, so it is read directly with getInt.
        return new UserGongPing(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1) // nums
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserGongPing entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNums(cursor.getInt(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(UserGongPing entity, long rowId) {
        // Writes the row id back so an entry inserted without an id can be found and replaced
        // later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
