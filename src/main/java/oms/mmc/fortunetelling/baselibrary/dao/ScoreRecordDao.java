/*
 * Maps ScoreRecord objects to rows of the SCORE_RECORD table for the greenDAO base class, which
 * calls these hooks to insert, load and update rows. Each of the seven fields has one column index
 * from 0 to 6: insert binds fields at that index plus one, while loading reads cursor columns at
 * offset plus that index. A row's key is its _id column. When a new record has a null id, SQLite
 * assigns one, and updateKeyAfterInsert copies it back into the object.
 */
package oms.mmc.fortunetelling.baselibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the SCORE_RECORD table. Column order here must match the bind indices, the read offsets and
 * the Properties ordinals.
 */
public class ScoreRecordDao extends AbstractDao<ScoreRecord, Long> {

    public static final String TABLENAME = "SCORE_RECORD";

    /** The columns, for queries. */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinal equals the column's read offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property State = new Property(4, Integer.class, "state", false, "STATE");
        public final static Property UserId = new Property(5, Long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
    }

    public ScoreRecordDao(DaoConfig config) {
        super(config);
    }

    public ScoreRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCORE_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" TEXT ," + // 1: orderId
                "\"CONTENT\" TEXT ," + // 2: content
                "\"STATUS\" INTEGER ," + // 3: status
                "\"STATE\" INTEGER ," + // 4: state
                "\"USER_ID\" INTEGER ," + // 5: userId
                "\"TYPE\" INTEGER);"); // 6: type
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCORE_RECORD\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ScoreRecord entity) {
        // The statement is reused across entities, so without this a null field would keep the
        // previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.id;
        // An unbound null id lets AUTOINCREMENT pick the next row id.
        if (id != null) {
            // Bind indices are one-based, so column 0 binds at 1 and orderId (column 1) at 2.
            stmt.bindLong(1, id);
        }

        String orderId = entity.orderId;
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }

        String content = entity.content;
        if (content != null) {
            stmt.bindString(3, content);
        }

        Integer status = entity.status;
        if (status != null) {
            stmt.bindLong(4, status);
        }

        Integer state = entity.state;
        if (state != null) {
            stmt.bindLong(5, state);
        }

        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(6, userId);
        }

        Integer type = entity.type;
        if (type != null) {
            stmt.bindLong(7, type);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, so its key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected ScoreRecord readEntity(Cursor cursor, int offset) {
        ScoreRecord entity = new ScoreRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ScoreRecord entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.orderId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.content = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // A NULL column stays null rather than becoming 0, so an unset status differs from status
        // 0.
        entity.status = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.state = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.userId = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.type = cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6);
    }

    @Override
    protected Long updateKeyAfterInsert(ScoreRecord entity, long rowId) {
        // After the insert, the record carries its new row id, so later updates and deletes of it
        // find the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(ScoreRecord entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class rewrite existing rows on update.
        return true;
    }
}
