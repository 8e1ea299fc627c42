/*
 * Maps Knowledge objects to the KNOWLEDGE table through greenDAO's AbstractDao, using the third
 * column, DOC_SS_ID, as a text primary key. Writes go through bindValues, which binds each
 * non-null field to its 1-based statement parameter. Reads go through readKey and the two
 * readEntity methods, which pull columns starting at a caller-supplied offset. The Properties
 * ordinals, the CREATE TABLE column order and the indices in those methods must agree, because all
 * of them address columns by position.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "KNOWLEDGE".
*/
public class KnowledgeDao extends AbstractDao<Knowledge, String> {

    public static final String TABLENAME = "KNOWLEDGE";

    /**
     * Properties of entity Knowledge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        /**
         * DocSsId is the only Property flagged true as the primary key. Its ordinal 2 is why
         * readKey reads index 2 and the bind code uses parameter 3, rather than the first column.
         */
        public final static Property DocSsId = new Property(2, String.class, "docSsId", true, "DOC_SS_ID");
        public final static Property Labels = new Property(3, String.class, "labels", false, "LABELS");
        public final static Property DocLableId = new Property(4, String.class, "docLableId", false, "DOC_LABLE_ID");
    };


    public KnowledgeDao(DaoConfig config) {
        super(config);
    }
    
    public KnowledgeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'KNOWLEDGE' (" + //
                "'TITLE' TEXT," + // 0: title
                "'DATE' TEXT," + // 1: date
                "'DOC_SS_ID' TEXT PRIMARY KEY NOT NULL ," + // 2: docSsId
                "'LABELS' TEXT," + // 3: labels
                "'DOC_LABLE_ID' TEXT);"); // 4: docLableId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'KNOWLEDGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Knowledge entity) {
        // Resetting the bindings means any field skipped below for being null is written as NULL,
        // not as a value bound for an earlier entity.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        // A null docSsId leaves parameter 3 NULL, which the NOT NULL primary key column rejects,
        // so every stored Knowledge needs a non-null docSsId.
        String docSsId = entity.getDocSsId();
        if (docSsId != null) {
            stmt.bindString(3, docSsId);
        }
 
        String labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(4, labels);
        }
 
        String docLableId = entity.getDocLableId();
        if (docLableId != null) {
            stmt.bindString(5, docLableId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from offset + 2; with offset 0 that is the DOC_SS_ID column. A NULL
        // there yields a null key rather than an exception.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public Knowledge readEntity(Cursor cursor, int offset) {
        Knowledge entity = new Knowledge( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // docSsId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // labels
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // docLableId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Knowledge entity, int offset) {
        // Every field, including the key, is overwritten in place from the cursor, so any value
        // set on the entity before this call is lost.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocSsId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabels(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocLableId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Knowledge entity, long rowId) {
        // No key is generated on insert: the docSsId already on the entity is returned and rowId
        // is ignored.
        return entity.getDocSsId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Knowledge entity) {
        return entity != null ? entity.getDocSsId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
