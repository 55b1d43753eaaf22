/*
 * Maps JiBaiTaoCan objects to rows of the JI_BAI_TAO_CAN SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema. bindValues
 * writes an entity into a prepared insert or update statement, and the readEntity and readKey
 * methods read rows back from a cursor starting at a given column offset. updateKeyAfterInsert
 * copies the new row id into the entity. The column order must match in four places: the CREATE
 * statement, the 1-based bind indexes, the 0-based cursor offsets and the Properties ordinals.
 */
package oms.mmc.fortunetelling.jibai.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The Long type argument is the key type; it matches the nullable _id column, which SQLite fills
 * when an insert leaves it unbound.
 */
public class JiBaiTaoCanDao extends AbstractDao<JiBaiTaoCan, Long> {

    public static final String TABLENAME = "JI_BAI_TAO_CAN";

    public JiBaiTaoCanDao(DaoConfig config) {
        super(config);
    }

    public JiBaiTaoCanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表结构
     * @param db
     * @param ifNotExists
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, "IF NOT EXISTS " is added, so calling this on a database that
        // already has the table does nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes every position used below. Column n is bound at index n+1 and
        // read at offset+n, so a new column has to be added in step to bindValues, both readEntity
        // methods and Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"JI_BAI_TAO_CAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGEID\" INTEGER," + // 1: packageid
                "\"PACKAGENAME\" TEXT," + // 2: packagename
                "\"PACKAGEPIC\" TEXT," + // 3: packagepic
                "\"PRICE\" INTEGER," + // 4: price
                "\"COUNT\" INTEGER," + // 5: count
                "\"CATEGORY\" INTEGER," + // 6: category
                "\"CONTENT\" TEXT," + // 7: content
                "\"DATA\" TEXT);"); // 8: data
    }

    /**
     * 删除表结构
     * @param db
     * @param ifExists
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true, that case
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JI_BAI_TAO_CAN\"";
        db.execSQL(sql);
    }

    /** 绑定对象值 **/
    @Override
    protected void bindValues(SQLiteStatement stmt, JiBaiTaoCan entity) {
        // The statement is reused across entities, so old bindings are cleared first; each null
        // field skipped below then goes in as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 unbound (NULL), so on insert SQLite assigns the next
        // AUTOINCREMENT value, which comes back through updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer packageid = entity.getPackageid();
        if (packageid != null) {
            // Integer fields are widened to long by bindLong, and readEntity narrows them back
            // with getInt.
            stmt.bindLong(2, packageid);
        }

        String packagename = entity.getPackagename();
        if (packagename != null) {
            stmt.bindString(3, packagename);
        }

        String packagepic = entity.getPackagepic();
        if (packagepic != null) {
            stmt.bindString(4, packagepic);
        }

        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(5, price);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(6, count);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(7, category);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(9, data);
        }
    }

    @Override
    public Long getKey(JiBaiTaoCan entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // This lets AbstractDao treat JiBaiTaoCan as changeable after loading, which matches the
        // setter-based readEntity overload and updateKeyAfterInsert.
        return true;
    }

    @Override
    /***转换cursor为对象**/
    public JiBaiTaoCan readEntity(Cursor cursor, int offset) {
        // The offset lets these nine columns sit after other columns in a joined cursor. Each
        // column is tested with isNull first, so SQL NULL becomes Java null instead of 0 or an
        // empty value.
        JiBaiTaoCan entity = new JiBaiTaoCan(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // packageid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // packagename
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // packagepic
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // price
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // count
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // category
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // data
        );
        return entity;
    }

    /**
     * Dao转换cursor对象**/
    @Override
    public void readEntity(Cursor cursor, JiBaiTaoCan entity, int offset) {
        // This follows the same mapping as the constructor form but fills an existing object.
        // Every field is overwritten, including with null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPackagename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPackagepic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    /***插入后更新获取id**/
    @Override
    protected Long updateKeyAfterInsert(JiBaiTaoCan entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; for example, the first insert into an
        // empty table gives 1, and that is written into both the entity and the return value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    /***获取key**/
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset+0 (_id) is read, so the key can be had without building the whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Properties of entity JiBaiTaoCan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0–8 and column names mirror createTable; the true flag marks Id as the only
         * primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Packageid = new Property(1, Integer.class, "packageid", false, "PACKAGEID");
        public final static Property Packagename = new Property(2, String.class, "packagename", false, "PACKAGENAME");
        public final static Property Packagepic = new Property(3, String.class, "packagepic", false, "PACKAGEPIC");
        public final static Property Price = new Property(4, Integer.class, "price", false, "PRICE");
        public final static Property Count = new Property(5, Integer.class, "count", false, "COUNT");
        public final static Property Category = new Property(6, Integer.class, "category", false, "CATEGORY");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Data = new Property(8, String.class, "data", false, "DATA");
    }
}
