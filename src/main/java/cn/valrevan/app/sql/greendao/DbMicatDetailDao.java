/*
 * Maps DbMicatDetail entities to the DB_MICAT_DETAIL SQLite table for greenDAO's AbstractDao.
 * Nineteen text columns are keyed by the string DOC_ID. A single column order is shared by the
 * Properties ordinals, the createTable column list, the 1-based bind indexes in bindValues and the
 * cursor offsets in both readEntity methods. Because of this, adding or moving a column means
 * changing all four places together. Writes go through bindValues, reads through readKey and
 * readEntity, and the key always comes from the entity's docId, never from the SQLite row id.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DB_MICAT_DETAIL".
*/
public class DbMicatDetailDao extends AbstractDao<DbMicatDetail, String> {

    /**
     * Table name used by greenDAO; it must match the name in createTable and dropTable.
     */
    public static final String TABLENAME = "DB_MICAT_DETAIL";

    /**
     * Properties of entity DbMicatDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, whether it is the primary key,
         * and its column name. The ordinal must equal the column's cursor offset and be one less
         * than its bind index, so DocId is ordinal 0, offset 0 and bind index 1.
         */
        public final static Property DocId = new Property(0, String.class, "docId", true, "DOC_ID");
        public final static Property MiItemName = new Property(1, String.class, "miItemName", false, "MI_ITEM_NAME");
        public final static Property ProdName = new Property(2, String.class, "prodName", false, "PROD_NAME");
        public final static Property EnName = new Property(3, String.class, "enName", false, "EN_NAME");
        public final static Property DrugTypeValue = new Property(4, String.class, "drugTypeValue", false, "DRUG_TYPE_VALUE");
        public final static Property DrugTypeId = new Property(5, String.class, "drugTypeId", false, "DRUG_TYPE_ID");
        public final static Property SpecDesc = new Property(6, String.class, "specDesc", false, "SPEC_DESC");
        /**
         * The field is drugForm but the column is DOSE_FORM, so queries built on this property use
         * DOSE_FORM.
         */
        public final static Property DrugForm = new Property(7, String.class, "drugForm", false, "DOSE_FORM");
        public final static Property MiItemCode = new Property(8, String.class, "miItemCode", false, "MI_ITEM_CODE");
        public final static Property ManufName = new Property(9, String.class, "manufName", false, "MANUF_NAME");
        public final static Property MiItemLvlId = new Property(10, String.class, "miItemLvlId", false, "MI_ITEM_LVL_ID");
        public final static Property MiItemLvlValue = new Property(11, String.class, "miItemLvlValue", false, "MI_ITEM_LVL_VALUE");
        public final static Property Unit = new Property(12, String.class, "unit", false, "UNIT");
        public final static Property SpeDiagFlag = new Property(13, String.class, "speDiagFlag", false, "SPE_DIAG_FLAG");
        public final static Property SpeDiagFlagValue = new Property(14, String.class, "speDiagFlagValue", false, "SPE_DIAG_FLAG_VALUE");
        public final static Property MiChrgTypeId = new Property(15, String.class, "miChrgTypeId", false, "MI_CHRG_TYPE_ID");
        public final static Property MiChrgTypeValue = new Property(16, String.class, "miChrgTypeValue", false, "MI_CHRG_TYPE_VALUE");
        public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
        /**
         * The field is price_max but the column is TRADE_MAX_PRICE. The value is stored as TEXT,
         * not as a number.
         */
        public final static Property Price_max = new Property(18, String.class, "price_max", false, "TRADE_MAX_PRICE");
    };


    /**
     * Without a session; the config alone supplies the database and the statements.
     */
    public DbMicatDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant, passed to AbstractDao along with the config.
     */
    public DbMicatDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of making execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets used by readKey and readEntity. DOC_ID is the
        // only constrained column; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'DB_MICAT_DETAIL' (" + //
                "'DOC_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: docId
                "'MI_ITEM_NAME' TEXT," + // 1: miItemName
                "'PROD_NAME' TEXT," + // 2: prodName
                "'EN_NAME' TEXT," + // 3: enName
                "'DRUG_TYPE_VALUE' TEXT," + // 4: drugTypeValue
                "'DRUG_TYPE_ID' TEXT," + // 5: drugTypeId
                "'SPEC_DESC' TEXT," + // 6: specDesc
                "'DOSE_FORM' TEXT," + // 7: drugForm
                "'MI_ITEM_CODE' TEXT," + // 8: miItemCode
                "'MANUF_NAME' TEXT," + // 9: manufName
                "'MI_ITEM_LVL_ID' TEXT," + // 10: miItemLvlId
                "'MI_ITEM_LVL_VALUE' TEXT," + // 11: miItemLvlValue
                "'UNIT' TEXT," + // 12: unit
                "'SPE_DIAG_FLAG' TEXT," + // 13: speDiagFlag
                "'SPE_DIAG_FLAG_VALUE' TEXT," + // 14: speDiagFlagValue
                "'MI_CHRG_TYPE_ID' TEXT," + // 15: miChrgTypeId
                "'MI_CHRG_TYPE_VALUE' TEXT," + // 16: miChrgTypeValue
                "'REMARK' TEXT," + // 17: remark
                "'TRADE_MAX_PRICE' TEXT);"); // 18: price_max
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_MICAT_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbMicatDetail entity) {
        // The statement may be reused from one entity to the next. Clearing first makes every
        // value skipped below for being null bind as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Every field follows the same rule: bind it at its ordinal plus one only when it is
        // non-null.
        String docId = entity.getDocId();
        if (docId != null) {
            // DOC_ID is declared NOT NULL, so an entity with a null docId leaves this parameter
            // NULL and the statement fails when executed.
            stmt.bindString(1, docId);
        }
 
        String miItemName = entity.getMiItemName();
        if (miItemName != null) {
            stmt.bindString(2, miItemName);
        }
 
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(3, prodName);
        }
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(4, enName);
        }
 
        String drugTypeValue = entity.getDrugTypeValue();
        if (drugTypeValue != null) {
            stmt.bindString(5, drugTypeValue);
        }
 
        String drugTypeId = entity.getDrugTypeId();
        if (drugTypeId != null) {
            stmt.bindString(6, drugTypeId);
        }
 
        String specDesc = entity.getSpecDesc();
        if (specDesc != null) {
            stmt.bindString(7, specDesc);
        }
 
        String drugForm = entity.getDrugForm();
        if (drugForm != null) {
            stmt.bindString(8, drugForm);
        }
 
        String miItemCode = entity.getMiItemCode();
        if (miItemCode != null) {
            stmt.bindString(9, miItemCode);
        }
 
        String manufName = entity.getManufName();
        if (manufName != null) {
            stmt.bindString(10, manufName);
        }
 
        String miItemLvlId = entity.getMiItemLvlId();
        if (miItemLvlId != null) {
            stmt.bindString(11, miItemLvlId);
        }
 
        String miItemLvlValue = entity.getMiItemLvlValue();
        if (miItemLvlValue != null) {
            stmt.bindString(12, miItemLvlValue);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(13, unit);
        }
 
        String speDiagFlag = entity.getSpeDiagFlag();
        if (speDiagFlag != null) {
            stmt.bindString(14, speDiagFlag);
        }
 
        String speDiagFlagValue = entity.getSpeDiagFlagValue();
        if (speDiagFlagValue != null) {
            stmt.bindString(15, speDiagFlagValue);
        }
 
        String miChrgTypeId = entity.getMiChrgTypeId();
        if (miChrgTypeId != null) {
            stmt.bindString(16, miChrgTypeId);
        }
 
        String miChrgTypeValue = entity.getMiChrgTypeValue();
        if (miChrgTypeValue != null) {
            stmt.bindString(17, miChrgTypeValue);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
 
        String price_max = entity.getPrice_max();
        if (price_max != null) {
            // Index 19 is the last of the nineteen parameters, matching TRADE_MAX_PRICE at ordinal
            // 18.
            stmt.bindString(19, price_max);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row read. offset lets a caller read this entity from
        // a wider cursor where its columns start later, for example at offset 5, in which case the
        // key is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbMicatDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity from nineteen consecutive columns starting at offset. A SQL NULL
        // becomes a Java null instead of the string that getString would return.
        DbMicatDetail entity = new DbMicatDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // docId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // miItemName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // prodName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // enName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // drugTypeValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // drugTypeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // specDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // drugForm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // miItemCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // manufName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // miItemLvlId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // miItemLvlValue
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // unit
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // speDiagFlag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // speDiagFlagValue
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // miChrgTypeId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // miChrgTypeValue
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // remark
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // price_max
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbMicatDetail entity, int offset) {
        // Overwrites every field of an existing entity with the same mapping as the constructor
        // version, so fields that are NULL in the row are reset to null.
        entity.setDocId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMiItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProdName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDrugTypeValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDrugTypeId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpecDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDrugForm(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMiItemCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setManufName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMiItemLvlId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMiItemLvlValue(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUnit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSpeDiagFlag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpeDiagFlagValue(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMiChrgTypeId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMiChrgTypeValue(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPrice_max(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DbMicatDetail entity, long rowId) {
        // DOC_ID is a text primary key, not an alias for the SQLite row id, so rowId is ignored
        // and the key stays the docId the caller set.
        return entity.getDocId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DbMicatDetail entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getDocId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh rows of this entity by key, not
        // just insert them.
        return true;
    }
    
}
