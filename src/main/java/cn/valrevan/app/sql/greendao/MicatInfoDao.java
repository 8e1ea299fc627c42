/*
 * Maps MicatInfo objects to the MICAT_INFO table through greenDAO's AbstractDao, using the text
 * column DOC_ID as the key. createTable and dropTable manage the ten-column schema. AbstractDao
 * calls bindValues to turn an entity into statement parameters, and readKey plus the two
 * readEntity methods to turn a cursor row back into a key or an object. Each method addresses
 * columns by position, so the Properties ordinals, the CREATE TABLE order, the 1-based bind
 * parameters and the 0-based read offsets must all change together.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MICAT_INFO".
*/
public class MicatInfoDao extends AbstractDao<MicatInfo, String> {

    public static final String TABLENAME = "MICAT_INFO";

    /**
     * Properties of entity MicatInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position: DocId at 0 is parameter 1 in bindValues and offset +
         * 0 when reading. Its true flag marks it as the primary key.
         */
        public final static Property DocId = new Property(0, String.class, "docId", true, "DOC_ID");
        public final static Property MiItemName = new Property(1, String.class, "miItemName", false, "MI_ITEM_NAME");
        public final static Property SpecDesc = new Property(2, String.class, "specDesc", false, "SPEC_DESC");
        public final static Property MiItemCode = new Property(3, String.class, "miItemCode", false, "MI_ITEM_CODE");
        public final static Property MiItemLvlId = new Property(4, String.class, "miItemLvlId", false, "MI_ITEM_LVL_ID");
        public final static Property MiItemLvlValue = new Property(5, String.class, "miItemLvlValue", false, "MI_ITEM_LVL_VALUE");
        public final static Property ManufName = new Property(6, String.class, "manufName", false, "MANUF_NAME");
        /**
         * MiCatTypeId is the single Integer property, matching the INTEGER column the create
         * statement declares for it; every other column is TEXT.
         */
        public final static Property MiCatTypeId = new Property(7, Integer.class, "miCatTypeId", false, "MI_CAT_TYPE_ID");
        public final static Property MiChrgTypeId = new Property(8, String.class, "miChrgTypeId", false, "MI_CHRG_TYPE_ID");
        public final static Property MiChrgTypeValue = new Property(9, String.class, "miChrgTypeValue", false, "MI_CHRG_TYPE_VALUE");
    };


    public MicatInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MicatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating the table a
        // second time raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MICAT_INFO' (" + //
                "'DOC_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: docId
                "'MI_ITEM_NAME' TEXT," + // 1: miItemName
                "'SPEC_DESC' TEXT," + // 2: specDesc
                "'MI_ITEM_CODE' TEXT," + // 3: miItemCode
                "'MI_ITEM_LVL_ID' TEXT," + // 4: miItemLvlId
                "'MI_ITEM_LVL_VALUE' TEXT," + // 5: miItemLvlValue
                "'MANUF_NAME' TEXT," + // 6: manufName
                "'MI_CAT_TYPE_ID' INTEGER," + // 7: miCatTypeId
                "'MI_CHRG_TYPE_ID' TEXT," + // 8: miChrgTypeId
                "'MI_CHRG_TYPE_VALUE' TEXT);"); // 9: miChrgTypeValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Likewise, IF EXISTS lets the drop succeed when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MICAT_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MicatInfo entity) {
        // Clearing resets all ten parameters to NULL. Each field skipped below because it is null
        // is then written as NULL, not a value left over from an earlier bind on the same
        // statement.
        stmt.clearBindings();
 
        // A null docId leaves parameter 1 NULL, which the NOT NULL primary key column rejects.
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(1, docId);
        }
 
        String miItemName = entity.getMiItemName();
        if (miItemName != null) {
            stmt.bindString(2, miItemName);
        }
 
        String specDesc = entity.getSpecDesc();
        if (specDesc != null) {
            stmt.bindString(3, specDesc);
        }
 
        String miItemCode = entity.getMiItemCode();
        if (miItemCode != null) {
            stmt.bindString(4, miItemCode);
        }
 
        String miItemLvlId = entity.getMiItemLvlId();
        if (miItemLvlId != null) {
            stmt.bindString(5, miItemLvlId);
        }
 
        String miItemLvlValue = entity.getMiItemLvlValue();
        if (miItemLvlValue != null) {
            stmt.bindString(6, miItemLvlValue);
        }
 
        String manufName = entity.getManufName();
        if (manufName != null) {
            stmt.bindString(7, manufName);
        }
 
        // The Integer is unboxed and widened for bindLong. For example, miCatTypeId 3 is stored as
        // INTEGER 3 and read back by getInt as 3, while a null value skips the bind and stays
        // NULL.
        Integer miCatTypeId = entity.getMiCatTypeId();
        if (miCatTypeId != null) {
            stmt.bindLong(8, miCatTypeId);
        }
 
        String miChrgTypeId = entity.getMiChrgTypeId();
        if (miChrgTypeId != null) {
            stmt.bindString(9, miChrgTypeId);
        }
 
        String miChrgTypeValue = entity.getMiChrgTypeValue();
        if (miChrgTypeValue != null) {
            stmt.bindString(10, miChrgTypeValue);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the column at offset + 0 is read, so the key is obtained without building the other
        // nine fields. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MicatInfo readEntity(Cursor cursor, int offset) {
        // The offset shifts every index when the entity's columns do not start at 0 in the cursor.
        // With offset 5, docId comes from column 5 and miCatTypeId from column 12.
        MicatInfo entity = new MicatInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // docId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // miItemName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // specDesc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // miItemCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // miItemLvlId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // miItemLvlValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // manufName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // miCatTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // miChrgTypeId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // miChrgTypeValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MicatInfo entity, int offset) {
        // Overwrites all ten fields, the key included, on an existing instance, so stale values
        // are replaced and NULL columns become null.
        entity.setDocId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMiItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpecDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMiItemCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMiItemLvlId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMiItemLvlValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setManufName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMiCatTypeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMiChrgTypeId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMiChrgTypeValue(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MicatInfo entity, long rowId) {
        // DOC_ID is text supplied by the caller, so the SQLite rowId is ignored and the entity's
        // own docId is returned as its key.
        return entity.getDocId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MicatInfo entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getDocId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
