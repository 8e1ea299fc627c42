/*
 * Maps DbUserSwitch objects to rows of the DB_USER_SWITCH table through greenDAO's AbstractDao,
 * using the text column MI_ID as the key. The static createTable and dropTable methods manage the
 * schema. AbstractDao calls bindValues when it writes an entity, and readKey and the two
 * readEntity methods when it turns cursor rows back into keys or objects. Each method addresses
 * columns by position, so the Properties ordinals, the CREATE TABLE text and the bind and read
 * indices must all stay in step.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DbUserSwitchDao extends AbstractDao<DbUserSwitch, String> {

    public static final String TABLENAME = "DB_USER_SWITCH";

    /**
     * Each Property ordinal is the column's position in the table, so MiId at 0 is bound as
     * parameter 1 and read from offset + 0. The true flag marks MI_ID as the primary key.
     */
    public static class Properties {
        public final static Property MiId = new Property(0, String.class, "miId", true, "MI_ID");
        public final static Property PushStatus = new Property(1, String.class, "pushStatus", false, "PUSH_STATUS");
        public final static Property GestureStatus = new Property(2, String.class, "gestureStatus", false, "GESTURE_STATUS");
        public final static Property InputCode = new Property(3, String.class, "inputCode", false, "INPUT_CODE");
    };


    public DbUserSwitchDao(DaoConfig config) {
        super(config);
    }
    
    public DbUserSwitchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement gains IF NOT EXISTS, so calling it on a database
        // that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DB_USER_SWITCH' (" + //
                "'MI_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: miId
                "'PUSH_STATUS' TEXT," + // 1: pushStatus
                "'GESTURE_STATUS' TEXT," + // 2: gestureStatus
                "'INPUT_CODE' TEXT);"); // 3: inputCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_USER_SWITCH'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbUserSwitch entity) {
        // Clearing first resets every parameter to NULL. A status field skipped below because it
        // is null is then stored as NULL, not a value bound for an earlier entity on a reused
        // statement.
        stmt.clearBindings();
 
        // Unlike the other fields, miId is bound without a null check, so the entity must carry a
        // non-null id; the MI_ID column is also declared NOT NULL.
        stmt.bindString(1, entity.getMiId());
 
        String pushStatus = entity.getPushStatus();
        if (pushStatus != null) {
            stmt.bindString(2, pushStatus);
        }
 
        String gestureStatus = entity.getGestureStatus();
        if (gestureStatus != null) {
            stmt.bindString(3, gestureStatus);
        }
 
        String inputCode = entity.getInputCode();
        if (inputCode != null) {
            stmt.bindString(4, inputCode);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbUserSwitch readEntity(Cursor cursor, int offset) {
        DbUserSwitch entity = new DbUserSwitch( //
            cursor.getString(offset + 0), // miId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pushStatus
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gestureStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // inputCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbUserSwitch entity, int offset) {
        entity.setMiId(cursor.getString(offset + 0));
        entity.setPushStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGestureStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInputCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DbUserSwitch entity, long rowId) {
        // The key is the text miId already on the entity, so the SQLite rowId is ignored.
        return entity.getMiId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DbUserSwitch entity) {
        return entity != null ? entity.getMiId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
