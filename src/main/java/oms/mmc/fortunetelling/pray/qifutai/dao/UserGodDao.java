/*
 * Maps UserGod objects to rows of the USER_GOD SQLite table for the greenDAO base class, which
 * drives insert, update, load and query through the hooks overridden here. Writing goes from
 * entity getters through bindValues into statement parameters 1 to 23. Reading goes from cursor
 * columns offset+0 to offset+22 through readEntity into the UserGod constructor or setters. The
 * Properties ordinals, the CREATE TABLE column list, the bind indices and the read offsets all
 * share one order, so a column added or moved must change all four at once. Only the _id key may
 * be null; every other column is NOT NULL and backed by a primitive field.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the USER_GOD table. Column order here must match the bind indices, the read
 * offsets and the Properties ordinals.
 */
public class UserGodDao extends AbstractDao<UserGod, Long> {

    /**
     * Table name as it appears, quoted, in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_GOD";

    /** Properties of entity UserGod, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key Property. Its column is _id rather than ID, and the
         * ordinal equals the cursor offset used for this column in readEntity and readKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Godid = new Property(1, int.class, "godid", false, "GODID");
        public final static Property Wishid = new Property(2, int.class, "wishid", false, "WISHID");
        public final static Property Update_time = new Property(3, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Continue_days = new Property(4, int.class, "continue_days", false, "CONTINUE_DAYS");
        public final static Property Total_days = new Property(5, int.class, "total_days", false, "TOTAL_DAYS");
        public final static Property Stop_days = new Property(6, int.class, "stop_days", false, "STOP_DAYS");
        /**
         * Declared int.class although UserGod.getHearts returns Integer; the column still holds an
         * int and is read with getInt.
         */
        public final static Property Hearts = new Property(7, int.class, "hearts", false, "HEARTS");
        public final static Property FlowerId = new Property(8, int.class, "flowerId", false, "FLOWER_ID");
        public final static Property FlowerTime = new Property(9, long.class, "flowerTime", false, "FLOWER_TIME");
        public final static Property FriutId = new Property(10, int.class, "friutId", false, "FRIUT_ID");
        public final static Property FriutTime = new Property(11, long.class, "friutTime", false, "FRIUT_TIME");
        public final static Property XiangId = new Property(12, int.class, "xiangId", false, "XIANG_ID");
        public final static Property XiangTime = new Property(13, long.class, "xiangTime", false, "XIANG_TIME");
        public final static Property CupId = new Property(14, int.class, "cupId", false, "CUP_ID");
        public final static Property CupTime = new Property(15, long.class, "cupTime", false, "CUP_TIME");
        public final static Property DengId = new Property(16, int.class, "dengId", false, "DENG_ID");
        public final static Property DengTime = new Property(17, long.class, "dengTime", false, "DENG_TIME");
        public final static Property DeskId = new Property(18, int.class, "deskId", false, "DESK_ID");
        public final static Property DeskTime = new Property(19, long.class, "deskTime", false, "DESK_TIME");
        public final static Property WallId = new Property(20, int.class, "wallId", false, "WALL_ID");
        public final static Property WallTime = new Property(21, long.class, "wallTime", false, "WALL_TIME");
        public final static Property Is_complete = new Property(22, int.class, "is_complete", false, "IS_COMPLETE");
    }

    /**
     * Builds a DAO without a session; the second constructor also passes the owning DaoSession to
     * the base class.
     */
    public UserGodDao(DaoConfig config) {
        super(config);
    }

    public UserGodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table ("IF NOT EXISTS" when ifNotExists). */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on a database that already has the table,
        // so it can run on every open. With false, an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id. Inserting NULL
        // there gets a new unique id, and that is the rowId later handed to updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_GOD\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"GODID\" INTEGER NOT NULL," + // 1: godid
                "\"WISHID\" INTEGER NOT NULL," + // 2: wishid
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 3: update_time
                "\"CONTINUE_DAYS\" INTEGER NOT NULL," + // 4: continue_days
                "\"TOTAL_DAYS\" INTEGER NOT NULL," + // 5: total_days
                "\"STOP_DAYS\" INTEGER NOT NULL," + // 6: stop_days
                "\"HEARTS\" INTEGER NOT NULL," + // 7: hearts
                "\"FLOWER_ID\" INTEGER NOT NULL," + // 8: flowerId
                "\"FLOWER_TIME\" INTEGER NOT NULL," + // 9: flowerTime
                "\"FRIUT_ID\" INTEGER NOT NULL," + // 10: friutId
                "\"FRIUT_TIME\" INTEGER NOT NULL," + // 11: friutTime
                "\"XIANG_ID\" INTEGER NOT NULL," + // 12: xiangId
                "\"XIANG_TIME\" INTEGER NOT NULL," + // 13: xiangTime
                "\"CUP_ID\" INTEGER NOT NULL," + // 14: cupId
                "\"CUP_TIME\" INTEGER NOT NULL," + // 15: cupTime
                "\"DENG_ID\" INTEGER NOT NULL," + // 16: dengId
                "\"DENG_TIME\" INTEGER NOT NULL," + // 17: dengTime
                "\"DESK_ID\" INTEGER NOT NULL," + // 18: deskId
                "\"DESK_TIME\" INTEGER NOT NULL," + // 19: deskTime
                "\"WALL_ID\" INTEGER NOT NULL," + // 20: wallId
                "\"WALL_TIME\" INTEGER NOT NULL," + // 21: wallTime
                "\"IS_COMPLETE\" INTEGER NOT NULL);"); // 22: is_complete
    }

    /** Drops the table ("IF EXISTS" when ifExists). */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes all stored rows; with ifExists false, a missing table makes execSQL
        // throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_GOD\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserGod entity) {
        // The base class reuses compiled statements, so old bindings are cleared first. Otherwise
        // an entity with a null id would carry the previous entity's id in parameter 1.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 bound to NULL, which lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters count from 1, so each bind index is the Property ordinal plus one. For
        // example, godid has ordinal 1 and index 2, and is_complete has ordinal 22 and index 23.
        stmt.bindLong(2, entity.getGodid());
        stmt.bindLong(3, entity.getWishid());
        stmt.bindLong(4, entity.getUpdate_time());
        stmt.bindLong(5, entity.getContinue_days());
        stmt.bindLong(6, entity.getTotal_days());
        stmt.bindLong(7, entity.getStop_days());
        stmt.bindLong(8, entity.getHearts());
        stmt.bindLong(9, entity.getFlowerId());
        stmt.bindLong(10, entity.getFlowerTime());
        stmt.bindLong(11, entity.getFriutId());
        stmt.bindLong(12, entity.getFriutTime());
        stmt.bindLong(13, entity.getXiangId());
        stmt.bindLong(14, entity.getXiangTime());
        stmt.bindLong(15, entity.getCupId());
        stmt.bindLong(16, entity.getCupTime());
        stmt.bindLong(17, entity.getDengId());
        stmt.bindLong(18, entity.getDengTime());
        stmt.bindLong(19, entity.getDeskId());
        stmt.bindLong(20, entity.getDeskTime());
        stmt.bindLong(21, entity.getWallId());
        stmt.bindLong(22, entity.getWallTime());
        stmt.bindLong(23, entity.getIs_complete());
    }

    @Override
    public Long getKey(UserGod entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True tells the base class that entities may be changed, so an insert writes the new key
        // back through updateKeyAfterInsert.
        return true;
    }

    @Override
    public UserGod readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code reads a row
        // that starts at 0 or one placed after other columns. With offset 0, hearts is column 7;
        // with offset 5 it is column 12. Only id is checked with isNull; the other columns are NOT
        // NULL, so a plain getInt or getLong is enough.
        return new UserGod(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // godid
                cursor.getInt(offset + 2), // wishid
                cursor.getLong(offset + 3), // update_time
                cursor.getInt(offset + 4), // continue_days
                cursor.getInt(offset + 5), // total_days
                cursor.getInt(offset + 6), // stop_days
                cursor.getInt(offset + 7), // hearts
                cursor.getInt(offset + 8), // flowerId
                cursor.getLong(offset + 9), // flowerTime
                cursor.getInt(offset + 10), // friutId
                cursor.getLong(offset + 11), // friutTime
                cursor.getInt(offset + 12), // xiangId
                cursor.getLong(offset + 13), // xiangTime
                cursor.getInt(offset + 14), // cupId
                cursor.getLong(offset + 15), // cupTime
                cursor.getInt(offset + 16), // dengId
                cursor.getLong(offset + 17), // dengTime
                cursor.getInt(offset + 18), // deskId
                cursor.getLong(offset + 19), // deskTime
                cursor.getInt(offset + 20), // wallId
                cursor.getLong(offset + 21), // wallTime
                cursor.getInt(offset + 22) // is_complete
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserGod entity, int offset) {
        // Refills an existing UserGod from the cursor with the same offsets as the constructor
        // path, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGodid(cursor.getInt(offset + 1));
        entity.setWishid(cursor.getInt(offset + 2));
        entity.setUpdate_time(cursor.getLong(offset + 3));
        entity.setContinue_days(cursor.getInt(offset + 4));
        entity.setTotal_days(cursor.getInt(offset + 5));
        entity.setStop_days(cursor.getInt(offset + 6));
        entity.setHearts(cursor.getInt(offset + 7));
        entity.setFlowerId(cursor.getInt(offset + 8));
        entity.setFlowerTime(cursor.getLong(offset + 9));
        entity.setFriutId(cursor.getInt(offset + 10));
        entity.setFriutTime(cursor.getLong(offset + 11));
        entity.setXiangId(cursor.getInt(offset + 12));
        entity.setXiangTime(cursor.getLong(offset + 13));
        entity.setCupId(cursor.getInt(offset + 14));
        entity.setCupTime(cursor.getLong(offset + 15));
        entity.setDengId(cursor.getInt(offset + 16));
        entity.setDengTime(cursor.getLong(offset + 17));
        entity.setDeskId(cursor.getInt(offset + 18));
        entity.setDeskTime(cursor.getLong(offset + 19));
        entity.setWallId(cursor.getInt(offset + 20));
        entity.setWallTime(cursor.getLong(offset + 21));
        entity.setIs_complete(cursor.getInt(offset + 22));
    }

    @Override
    protected Long updateKeyAfterInsert(UserGod entity, long rowId) {
        // Stores the id SQLite assigned so the caller's object now matches its row; the same value
        // is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, null-checked the same way as in readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
