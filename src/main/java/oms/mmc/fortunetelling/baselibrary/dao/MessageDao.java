/*
 * Maps Message objects, one day's notice each, to the eight columns of MESSAGE for greenDAO:
 * createTable builds the table, bindValues fills an insert or update statement from an entity,
 * readEntity fills an entity from a cursor row, and updateKeyAfterInsert gives the entity the new
 * row id. Moving or adding a column means changing the CREATE statement, Properties, the bind
 * indices and the read offsets together, since each relies on the column position.
 */
package oms.mmc.fortunetelling.baselibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the MESSAGE table. Column order here must match the bind indices, the read offsets and
 * the Properties ordinals.
 */
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /** The columns, for queries. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Day = new Property(1, Long.class, "day", false, "DAY");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property BackgroundUrl = new Property(3, String.class, "backgroundUrl", false, "BACKGROUND_URL");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property FirstLine = new Property(6, String.class, "firstLine", false, "FIRST_LINE");
        public final static Property SecondLine = new Property(7, String.class, "secondLine", false, "SECOND_LINE");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DAY\" INTEGER ," + // 1: day
                "\"ICON_URL\" TEXT ," + // 2: iconUrl
                "\"BACKGROUND_URL\" TEXT ," + // 3: backgroundUrl
                "\"CONTENT\" TEXT ," + // 4: content
                "\"DATE\" TEXT ," + // 5: date
                "\"FIRST_LINE\" TEXT ," + // 6: firstLine
                "\"SECOND_LINE\" TEXT);"); // 7: secondLine
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // Clearing first makes every field left unbound below SQL NULL, so no value from the
        // entity bound before leaks into this row.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id binds NULL into the AUTOINCREMENT key, and the database then picks a fresh row
        // id for an insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long day = entity.day;
        if (day != null) {
            // Bind indices start at 1, one above the column position: day is column 1 in
            // Properties and readEntity but parameter 2 here.
            stmt.bindLong(2, day);
        }

        String iconUrl = entity.iconUrl;
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }

        String backgroundUrl = entity.backgroundUrl;
        if (backgroundUrl != null) {
            stmt.bindString(4, backgroundUrl);
        }

        String content = entity.content;
        if (content != null) {
            stmt.bindString(5, content);
        }

        String date = entity.date;
        if (date != null) {
            stmt.bindString(6, date);
        }

        String firstLine = entity.firstLine;
        if (firstLine != null) {
            stmt.bindString(7, firstLine);
        }

        String secondLine = entity.secondLine;
        if (secondLine != null) {
            // The last field, secondLine, binds at 8, the count of columns; a ninth column would
            // bind at 9 and read at offset plus 8.
            stmt.bindString(8, secondLine);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The id is the first column of the row, read at the caller's offset, and NULL comes back
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Message readEntity(Cursor cursor, int offset) {
        // Makes an empty Message and lets the three-argument readEntity fill every field.
        Message entity = new Message();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Message entity, int offset) {
        // Each column is read at offset plus its position, so with offset 0 iconUrl comes from
        // column 2; a NULL column sets the field to null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.day = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.iconUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.backgroundUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.content = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.date = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.firstLine = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.secondLine = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }

    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // The row id becomes the entity's id, so a later update or delete of the same object finds
        // its row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(Message entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
