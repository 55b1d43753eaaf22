/*
 * Maps GongPing objects to the GONG_PING table for greenDAO. Its key is an Integer, not the Long
 * the other DAOs here use. createTable and dropTable issue the DDL, bindValues fills insert and
 * update statements, readEntity and readKey turn cursor columns back into objects, and
 * updateKeyAfterInsert stores the new row id. Property ordinal n, cursor offset + n and bind index
 * n + 1 name one column.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the GONG_PING table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class GongPingDao extends AbstractDao<GongPing, Integer> {

    public static final String TABLENAME = "GONG_PING";

    /** Properties of entity GongPing, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Declared as Integer.class, matching the Integer values that getKey, readKey and
         * updateKeyAfterInsert return.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Score = new Property(3, int.class, "score", false, "SCORE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
    }

    public GongPingDao(DaoConfig config) {
        super(config);
    }

    public GongPingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY and so the rowid. TYPE and SCORE are NOT NULL, while NAME,
        // URL and DESCRIPTION may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GONG_PING\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" INTEGER NOT NULL," + // 2: type
                "\"SCORE\" INTEGER NOT NULL," + // 3: score
                "\"URL\" TEXT," + // 4: url
                "\"DESCRIPTION\" TEXT);"); // 5: description
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GONG_PING\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GongPing entity) {
        // Clearing first makes every null string skipped below NULL, rather than the value left
        // from the previous row.
        stmt.clearBindings();
        Integer id = entity.getId();
        if (id != null) {
            // The Integer id widens to long for binding. A null id stays NULL, so SQLite assigns
            // the rowid.
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // type and score are primitives and are always bound, as 0 when never set.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getScore());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    @Override
    public Integer getKey(GongPing entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public GongPing readEntity(Cursor cursor, int offset) {
        // offset is the index of the first GONG_PING column in the cursor: with offset 2, type is
        // read at 4 and description at 7.
        return new GongPing(
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2), // type
                cursor.getInt(offset + 3), // score
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // description
        );
    }

    @Override
    public void readEntity(Cursor cursor, GongPing entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setScore(cursor.getInt(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Integer updateKeyAfterInsert(GongPing entity, long rowId) {
        // The long row id is narrowed to int, and the narrowed value is both stored and returned.
        // The key handed back therefore matches the entity's Integer id: row id 21 gives id 21.
        entity.setId((int) rowId);
        return entity.getId();
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Read with getInt, which gives the same Integer type as getKey.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }
}
