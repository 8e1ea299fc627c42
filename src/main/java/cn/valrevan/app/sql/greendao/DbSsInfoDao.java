/*
 * Maps DbSsInfo objects to rows of DB_SS_INFO, keyed by the text column INFO_ID rather than by a
 * row id. createTable and dropTable issue the DDL, bindValues fills write statements, and readKey
 * and readEntity read cursor rows, all in the column order fixed by the Properties ordinals. Only
 * the key is required; the five other columns may be NULL, so the bind code skips them when null
 * and the read code checks each one with isNull.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DB_SS_INFO".
*/
@SuppressWarnings({"NullableProblems", "ALL","unchecked"})
public class DbSsInfoDao extends AbstractDao<DbSsInfo, String> {

    public static final String TABLENAME = "DB_SS_INFO";

    /**
     * Properties of entity DbSsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks INFO_ID as the primary key, which is why the DAO's key type is
         * String.
         */
        public final static Property InfoId = new Property(0, String.class, "infoId", true, "INFO_ID");
        public final static Property InfoTitle = new Property(1, String.class, "infoTitle", false, "INFO_TITLE");
        public final static Property ImgId1 = new Property(2, String.class, "imgId1", false, "IMG_ID1");
        public final static Property ImgId2 = new Property(3, String.class, "imgId2", false, "IMG_ID2");
        public final static Property ImgId3 = new Property(4, String.class, "imgId3", false, "IMG_ID3");
        public final static Property DispType = new Property(5, String.class, "dispType", false, "DISP_TYPE");
    }


    public DbSsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DbSsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INFO_ID is a TEXT primary key, so two rows with the same id cannot coexist; a plain
        // insert of an id that already exists fails on the constraint.
        db.execSQL("CREATE TABLE " + constraint + "'DB_SS_INFO' (" +
                "'INFO_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: infoId
                "'INFO_TITLE' TEXT," + // 1: infoTitle
                "'IMG_ID1' TEXT," + // 2: imgId1
                "'IMG_ID2' TEXT," + // 3: imgId2
                "'IMG_ID3' TEXT," + // 4: imgId3
                "'DISP_TYPE' TEXT);"); // 5: dispType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_SS_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DbSsInfo entity) {
        // Clearing first makes each null optional value below go in as NULL, not as a value left
        // from an earlier entity on this reused statement.
        stmt.clearBindings();
 
        // The key is bound without a null check, so it must be set before an insert, since
        // bindString rejects null with IllegalArgumentException.
        stmt.bindString(1, entity.getInfoId());
 
        String infoTitle = entity.getInfoTitle();
        if (infoTitle != null) {
            stmt.bindString(2, infoTitle);
        }
 
        String imgId1 = entity.getImgId1();
        if (imgId1 != null) {
            stmt.bindString(3, imgId1);
        }
 
        String imgId2 = entity.getImgId2();
        if (imgId2 != null) {
            stmt.bindString(4, imgId2);
        }
 
        String imgId3 = entity.getImgId3();
        if (imgId3 != null) {
            stmt.bindString(5, imgId3);
        }
 
        String dispType = entity.getDispType();
        if (dispType != null) {
            stmt.bindString(6, dispType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // No isNull test is needed because the key column is NOT NULL.
        return cursor.getString(offset + 0);
    }    

    @Override
    public DbSsInfo readEntity(Cursor cursor, int offset) {
        // Columns 1 to 5 are checked with isNull so that a NULL cell becomes a null field. For
        // example, a row holding only INFO_ID and INFO_TITLE yields null for the three image ids
        // and for dispType.
        DbSsInfo entity = new DbSsInfo(
            cursor.getString(offset + 0), // infoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // infoTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgId1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgId2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgId3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // dispType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbSsInfo entity, int offset) {
        entity.setInfoId(cursor.getString(offset + 0));
        entity.setInfoTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgId1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgId2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgId3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDispType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected String updateKeyAfterInsert(DbSsInfo entity, long rowId) {
        // The SQLite row id is ignored because the key is the INFO_ID the caller supplied, which
        // the entity already carries.
        return entity.getInfoId();
    }
    
    @Override
    public String getKey(DbSsInfo entity) {
        if(entity != null) {
            return entity.getInfoId();
        } else {
            return null;
        } 
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets readEntity(cursor, entity, offset) refresh an existing object in
        // place.
        return true;
    }
    
}
