/*
 * Maps DbMessage objects to rows of DB_MESSAGE with a Long autoincrement key. createTable and
 * dropTable issue the DDL, bindValues fills insert and update statements, readKey and the two
 * readEntity methods turn cursor rows back into objects, and updateKeyAfterInsert writes the new
 * row id onto the entity. The Properties ordinals fix column order, and the DDL, binding and
 * reading all follow that order, so a column change must be made in all of them together.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DB_MESSAGE".
*/
@SuppressWarnings({"NullableProblems", "ALL","unchecked"})
public class DbMessageDao extends AbstractDao<DbMessage, Long> {

    public static final String TABLENAME = "DB_MESSAGE";

    /**
     * Properties of entity DbMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals give each column's position relative to the entity's offset in a cursor; bind
         * indexes are the ordinal plus one because SQLite parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tm_msg_id = new Property(1, String.class, "tm_msg_id", false, "TM_MSG_ID");
        public final static Property MiId = new Property(2, String.class, "miId", false, "MI_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Read_flag = new Property(5, String.class, "read_flag", false, "READ_FLAG");

        public final static Property Send_time = new Property(6, String.class, "send_time", false, "SEND_TIME");
    }


    public DbMessageDao(DaoConfig config) {
        super(config);
    }
    
    public DbMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DB_MESSAGE' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TM_MSG_ID' TEXT," + // 1: tm_msg_id
                "'MI_ID' TEXT NOT NULL ," + // 2: mi_id
                "'TITLE' TEXT NOT NULL ," + // 3: title
                "'CONTENT' TEXT NOT NULL ," + // 4: content
                "'READ_FLAG' TEXT NOT NULL ," + // 5: read_flag
                "'SEND_TIME' TEXT NOT NULL );"); // 6: send_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DbMessage entity) {
        // Clearing first means a column skipped below because its value is null goes in as NULL,
        // not as a value left over from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tm_msg_id = entity.getTm_msg_id();
        if (tm_msg_id != null) {
            stmt.bindString(2, tm_msg_id);
        }
 
        // These five columns are NOT NULL and are bound without a null check; Android's bindString
        // rejects null with IllegalArgumentException, so the entity must carry all five values
        // before an insert or update.
        stmt.bindString(3, entity.getMiId());
        stmt.bindString(4, entity.getTitle());
        stmt.bindString(5, entity.getContent());
        stmt.bindString(6, entity.getRead_flag());
        stmt.bindString(7, entity.getSend_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: with offset 0 the key is
        // column 0, and if seven other columns came first it is column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbMessage readEntity(Cursor cursor, int offset) {
        DbMessage entity = new DbMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tm_msg_id
            cursor.getString(offset + 2), // mi_id
            cursor.getString(offset + 3), // title
            cursor.getString(offset + 4), // content
            cursor.getString(offset + 5), // read_flag
            cursor.getString(offset + 6) // send_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTm_msg_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMiId(cursor.getString(offset + 2));
        entity.setTitle(cursor.getString(offset + 3));
        entity.setContent(cursor.getString(offset + 4));
        entity.setRead_flag(cursor.getString(offset + 5));
        entity.setSend_time(cursor.getString(offset + 6));
     }
    
    @Override
    protected Long updateKeyAfterInsert(DbMessage entity, long rowId) {
        // Copies the row id that SQLite assigned onto the entity; an insert that yields row 42
        // leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
