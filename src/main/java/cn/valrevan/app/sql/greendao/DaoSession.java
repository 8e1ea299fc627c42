/*
 * Builds a unit of work over one database. For each of the six entity types it clones the shared
 * DAO config, gives the clone its own identity scope, constructs the DAO against that config and
 * registers it by entity class so the base session's generic calls can find it. Each session
 * therefore has private entity caches, and clear() empties all six at once.
 */
package cn.valrevan.app.sql.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dbMessageDaoConfig;
    private final DaoConfig dbSsInfoDaoConfig;
    private final DaoConfig dbUserSwitchDaoConfig;
    private final DaoConfig knowledgeDaoConfig;
    private final DaoConfig micatInfoDaoConfig;
    private final DaoConfig dbMicatDetailDaoConfig;

    private final DbMessageDao dbMessageDao;
    private final DbSsInfoDao dbSsInfoDao;
    private final DbUserSwitchDao dbUserSwitchDao;
    private final KnowledgeDao knowledgeDao;
    private final MicatInfoDao micatInfoDao;
    private final DbMicatDetailDao dbMicatDetailDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session. Every DAO class must already
        // be in the map, as DaoMaster registers all six; otherwise get returns null and clone
        // throws NullPointerException.
        dbMessageDaoConfig = daoConfigMap.get(DbMessageDao.class).clone();
        dbMessageDaoConfig.initIdentityScope(type);

        dbSsInfoDaoConfig = daoConfigMap.get(DbSsInfoDao.class).clone();
        dbSsInfoDaoConfig.initIdentityScope(type);

        dbUserSwitchDaoConfig = daoConfigMap.get(DbUserSwitchDao.class).clone();
        dbUserSwitchDaoConfig.initIdentityScope(type);

        knowledgeDaoConfig = daoConfigMap.get(KnowledgeDao.class).clone();
        knowledgeDaoConfig.initIdentityScope(type);

        micatInfoDaoConfig = daoConfigMap.get(MicatInfoDao.class).clone();
        micatInfoDaoConfig.initIdentityScope(type);

        dbMicatDetailDaoConfig = daoConfigMap.get(DbMicatDetailDao.class).clone();
        dbMicatDetailDaoConfig.initIdentityScope(type);

        dbMessageDao = new DbMessageDao(dbMessageDaoConfig, this);
        dbSsInfoDao = new DbSsInfoDao(dbSsInfoDaoConfig, this);
        dbUserSwitchDao = new DbUserSwitchDao(dbUserSwitchDaoConfig, this);
        knowledgeDao = new KnowledgeDao(knowledgeDaoConfig, this);
        micatInfoDao = new MicatInfoDao(micatInfoDaoConfig, this);
        dbMicatDetailDao = new DbMicatDetailDao(dbMicatDetailDaoConfig, this);

        // Maps each entity class to its DAO, so that inherited methods taking an entity object or
        // an entity class can pick the right DAO.
        registerDao(DbMessage.class, dbMessageDao);
        registerDao(DbSsInfo.class, dbSsInfoDao);
        registerDao(DbUserSwitch.class, dbUserSwitchDao);
        registerDao(Knowledge.class, knowledgeDao);
        registerDao(MicatInfo.class, micatInfoDao);
        registerDao(DbMicatDetail.class, dbMicatDetailDao);
    }
    
    /**
     * Only the caches are emptied; database rows stay untouched, and later loads build fresh
     * objects from the tables.
     */
    public void clear() {
        dbMessageDaoConfig.getIdentityScope().clear();
        dbSsInfoDaoConfig.getIdentityScope().clear();
        dbUserSwitchDaoConfig.getIdentityScope().clear();
        knowledgeDaoConfig.getIdentityScope().clear();
        micatInfoDaoConfig.getIdentityScope().clear();
        dbMicatDetailDaoConfig.getIdentityScope().clear();
    }

    /**
     * The six getters return the same DAO instance for the whole life of the session.
     */
    public DbMessageDao getDbMessageDao() {
        return dbMessageDao;
    }

    public DbSsInfoDao getDbSsInfoDao() {
        return dbSsInfoDao;
    }

    public DbUserSwitchDao getDbUserSwitchDao() {
        return dbUserSwitchDao;
    }

    public KnowledgeDao getKnowledgeDao() {
        return knowledgeDao;
    }

    public MicatInfoDao getMicatInfoDao() {
        return micatInfoDao;
    }

    public DbMicatDetailDao getDbMicatDetailDao() {
        return dbMicatDetailDao;
    }

}
