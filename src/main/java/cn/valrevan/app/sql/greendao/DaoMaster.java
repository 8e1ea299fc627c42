/*
 * Sets up the local SQLite schema for six entity tables. Static helpers create or drop all of
 * them, the helper classes attach those helpers to Android's open and upgrade callbacks, and the
 * master registers each DAO class so that sessions can be built from the shared config map. A
 * helper opens the database, a DaoMaster wraps that database, and newSession hands out DaoSession
 * objects over it.
 */
package cn.valrevan.app.sql.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on databases stored
     * under a lower version, and DevOpenHelper answers that by wiping every table.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DbMessageDao.createTable(db, ifNotExists);
        DbSsInfoDao.createTable(db, ifNotExists);
        DbUserSwitchDao.createTable(db, ifNotExists);
        KnowledgeDao.createTable(db, ifNotExists);
        MicatInfoDao.createTable(db, ifNotExists);
        DbMicatDetailDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DbMessageDao.dropTable(db, ifExists);
        DbSsInfoDao.dropTable(db, ifExists);
        DbUserSwitchDao.dropTable(db, ifExists);
        KnowledgeDao.dropTable(db, ifExists);
        MicatInfoDao.dropTable(db, ifExists);
        DbMicatDetailDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it supplies only onCreate; subclasses must provide onUpgrade.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // A plain CREATE TABLE is enough here because onCreate runs only for a newly created
            // database.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost at this step; IF EXISTS keeps the drop from failing on a
            // table that the older schema never had.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DbMessageDao.class);
        registerDaoClass(DbSsInfoDao.class);
        registerDaoClass(DbUserSwitchDao.class);
        registerDaoClass(KnowledgeDao.class);
        registerDaoClass(MicatInfoDao.class);
        registerDaoClass(DbMicatDetailDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session scope caches loaded entities per session, so repeated loads of one key
        // return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
