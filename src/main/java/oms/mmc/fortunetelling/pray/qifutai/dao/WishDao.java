/*
 * Maps Wish objects to the WISH table for greenDAO: a nullable _id key and a NOT NULL USERGODID
 * holding the id of a UserGod row. Writing binds them as parameters 1 and 2, and reading takes
 * them from cursor columns offset and offset + 1, in the same order as Properties and createTable.
 * USERGODID carries no REFERENCES clause, so the table itself does not check that the UserGod row
 * exists or remove wishes when that row is deleted.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the WISH table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class WishDao extends AbstractDao<Wish, Long> {

    public static final String TABLENAME = "WISH";

    /** Properties of entity Wish, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Usergodid = new Property(1, long.class, "usergodid", false, "USERGODID");
    }

    public WishDao(DaoConfig config) {
        super(config);
    }

    public WishDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key may be NULL; usergodid comes from a primitive long, so each wish always
        // names some UserGod id.
        db.execSQL("CREATE TABLE " + constraint + "\"WISH\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USERGODID\" INTEGER NOT NULL);"); // 1: usergodid
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WISH\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Wish entity) {
        // Cleared first so that a null id reaches SQLite as NULL, letting it assign the key,
        // instead of carrying the previous wish's id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUsergodid());
    }

    @Override
    public Long getKey(Wish entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Wish readEntity(Cursor cursor, int offset) {
        // usergodid is read with getLong, not getInt, because it holds a UserGod row id, which is
        // a 64-bit SQLite row id.
        return new Wish(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1) // usergodid
        );
    }

    @Override
    public void readEntity(Cursor cursor, Wish entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsergodid(cursor.getLong(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(Wish entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
