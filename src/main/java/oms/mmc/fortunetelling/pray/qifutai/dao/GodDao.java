/*
 * Maps God objects to rows of the GOD table for greenDAO. createTable and dropTable issue the DDL.
 * bindValues writes an entity into a prepared statement, the two readEntity methods and readKey
 * read cursor columns back, and updateKeyAfterInsert copies the new row id into the entity.
 * Property ordinal n, cursor column offset + n and bind index n + 1 all name the same column: Id
 * is ordinal 0, cursor offset + 0 and bind index 1.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the GOD table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class GodDao extends AbstractDao<God, Long> {

    /**
     * greenDAO reads this constant, together with Properties, when it builds this DAO's config.
     */
    public static final String TABLENAME = "GOD";

    /** Properties of entity God, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Introduce = new Property(3, String.class, "introduce", false, "INTRODUCE");
        public final static Property Faction = new Property(4, int.class, "faction", false, "FACTION");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Sort = new Property(6, int.class, "sort", false, "SORT");
    }

    public GodDao(DaoConfig config) {
        super(config);
    }

    public GodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it is SQLite's rowid. The three int fields are NOT NULL,
        // while the strings may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GOD\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"URL\" TEXT," + // 2: url
                "\"INTRODUCE\" TEXT," + // 3: introduce
                "\"FACTION\" INTEGER NOT NULL," + // 4: faction
                "\"TYPE\" INTEGER NOT NULL," + // 5: type
                "\"SORT\" INTEGER NOT NULL);"); // 6: sort
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOD\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, God entity) {
        // The statement is reused across rows. Clearing it first turns every skipped null field
        // into NULL instead of leaving the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite chooses the rowid, usually one above the largest
            // in the table: with ids 1 to 12 present, the new row gets 13.
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(4, introduce);
        }
        // Primitive fields are always bound, so one that was never set is stored as 0.
        stmt.bindLong(5, entity.getFaction());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getSort());
    }

    @Override
    public Long getKey(God entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public God readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. It is 0 for a plain query;
        // when four columns precede it, offset is 4, which puts name at 5 and sort at 10.
        return new God(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // introduce
                cursor.getInt(offset + 4), // faction
                cursor.getInt(offset + 5), // type
                cursor.getInt(offset + 6) // sort
        );
    }

    @Override
    public void readEntity(Cursor cursor, God entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntroduce(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFaction(cursor.getInt(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setSort(cursor.getInt(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(God entity, long rowId) {
        // Because _id aliases the rowid, rowId is the row's key. Storing it lets a later update or
        // delete of this object find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
