/*
 * Maps UserLamp objects to the USER_LAMP table for greenDAO, with one fixed column order shared by
 * Properties, createTable, bindValues and both readEntity methods. Unlike the other altar tables,
 * every data column is nullable TEXT, so null values round-trip. bindValues skips a null field,
 * leaving its parameter NULL, and readEntity turns a NULL column back into null with isNull. A
 * change to one column's position or type must be made in all five places.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the USER_LAMP table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class UserLampDao extends AbstractDao<UserLamp, Long> {

    public static final String TABLENAME = "USER_LAMP";

    /** Properties of entity UserLamp, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lamp_id = new Property(1, String.class, "lamp_id", false, "LAMP_ID");
        /**
         * END_TIME is a TEXT column, so sorting on it is textual: "9" comes after "10" unless all
         * stored values have the same number of digits.
         */
        public final static Property End_time = new Property(2, String.class, "end_time", false, "END_TIME");
        public final static Property God = new Property(3, String.class, "god", false, "GOD");
        public final static Property Wish_name = new Property(4, String.class, "wish_name", false, "WISH_NAME");
        public final static Property Wish_bless = new Property(5, String.class, "wish_bless", false, "WISH_BLESS");
        public final static Property Wish_content = new Property(6, String.class, "wish_content", false, "WISH_CONTENT");
    }

    public UserLampDao(DaoConfig config) {
        super(config);
    }

    public UserLampDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id has a constraint, as INTEGER PRIMARY KEY; the six TEXT columns accept NULL,
        // matching the null checks below.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_LAMP\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"LAMP_ID\" TEXT," + // 1: lamp_id
                "\"END_TIME\" TEXT," + // 2: end_time
                "\"GOD\" TEXT," + // 3: god
                "\"WISH_NAME\" TEXT," + // 4: wish_name
                "\"WISH_BLESS\" TEXT," + // 5: wish_bless
                "\"WISH_CONTENT\" TEXT);"); // 6: wish_content
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_LAMP\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserLamp entity) {
        // Clearing is what makes the skipped binds below mean NULL. Without it, a reused statement
        // would keep the previous lamp's strings for every null field.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each String is bound at its Property ordinal plus one, only when it is not null.
        // lamp_id, ordinal 1, goes to index 2, and so on through wish_content, ordinal 6, at index
        // 7.
        String lamp_id = entity.getLamp_id();
        if (lamp_id != null) {
            stmt.bindString(2, lamp_id);
        }
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(3, end_time);
        }
        String god = entity.getGod();
        if (god != null) {
            stmt.bindString(4, god);
        }
        String wish_name = entity.getWish_name();
        if (wish_name != null) {
            stmt.bindString(5, wish_name);
        }
        String wish_bless = entity.getWish_bless();
        if (wish_bless != null) {
            stmt.bindString(6, wish_bless);
        }
        String wish_content = entity.getWish_content();
        if (wish_content != null) {
            stmt.bindString(7, wish_content);
        }
    }

    @Override
    public Long getKey(UserLamp entity) {
        // Null-safe: a null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public UserLamp readEntity(Cursor cursor, int offset) {
        // Every column, not only the key, is checked with isNull, because Cursor leaves the result
        // of getString on a NULL column implementation-defined. With offset 0, god is read from
        // column 3.
        return new UserLamp(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lamp_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // end_time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // god
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // wish_name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // wish_bless
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // wish_content
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserLamp entity, int offset) {
        // Refills an existing lamp in place with the same offsets and null handling as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLamp_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnd_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGod(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWish_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWish_bless(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWish_content(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(UserLamp entity, long rowId) {
        // Stores the SQLite-assigned row id in the entity so later updates and deletes find the
        // right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset + 0, giving null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
