/*
 * A lazily built singleton that holds the greenDAO session from AndroidApplication and one DAO per
 * table. It offers read, write and delete helpers for messages, info entries, catalogue items,
 * knowledge documents, item details and per-user switches. Catalogue and knowledge reads copy
 * entity fields into DTOs, and detail saves copy the other way. Message writes call
 * UserStateDispatcher after the DAO call so observers refresh; the other tables send no notice.
 * getInstance must run before any helper, and there is no locking around creation.
 */
package cn.valrevan.app.sql;

import android.content.Context;

import cn.valrevan.app.sql.greendao.DaoSession;
import cn.valrevan.app.sql.greendao.DbMessage;
import cn.valrevan.app.sql.greendao.DbMessageDao;
import cn.valrevan.app.sql.greendao.DbMicatDetail;
import cn.valrevan.app.sql.greendao.DbMicatDetailDao;
import cn.valrevan.app.sql.greendao.DbSsInfo;
import cn.valrevan.app.sql.greendao.DbSsInfoDao;
import cn.valrevan.app.sql.greendao.DbUserSwitch;
import cn.valrevan.app.sql.greendao.DbUserSwitchDao;
import cn.valrevan.app.sql.greendao.Knowledge;
import cn.valrevan.app.sql.greendao.KnowledgeDao;
import cn.valrevan.app.sql.greendao.MicatInfo;
import cn.valrevan.app.sql.greendao.MicatInfoDao;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.state.UserStateDispatcher;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;
import com.valrevan.ebao123.std.micat.dto.MiCatDetailDTO;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库管理类
 */
public class DaoManager {

	private DbMessageDao dbMessageDao;
	private DbSsInfoDao dbSsInfoDao;
	private MicatInfoDao micatInfoDao;
	private KnowledgeDao knowledgeDao;
	private DbMicatDetailDao dbMicatDetailDao;
	private DbUserSwitchDao dbUserSwitchDao;

	private DaoSession daoSession;
	private static Context appContext;

	private static DaoManager instance;

	/**
	 * The context is used only on the first call; later calls return the existing instance
	 * whatever context they pass.
	 */
	public static DaoManager getInstance(Context context) {
		if (instance == null) {
			instance = new DaoManager();
			if (appContext == null) {
				appContext = context.getApplicationContext();
			}

			// All DAOs come from this one session, so they share its database.
			instance.daoSession = AndroidApplication.getDaoSession(context);
			instance.dbMessageDao = instance.daoSession.getDbMessageDao();
			instance.micatInfoDao = instance.daoSession.getMicatInfoDao();
			instance.knowledgeDao = instance.daoSession.getKnowledgeDao();
			instance.dbSsInfoDao = instance.daoSession.getDbSsInfoDao();
			instance.dbUserSwitchDao = instance.daoSession.getDbUserSwitchDao();
			instance.dbMicatDetailDao = instance.daoSession.getDbMicatDetailDao();
		}

		return instance;
	}

	private DaoManager() {

	}

	/**
	 * 创建消息表
	 */
	public void createTables() {

		// Passing true makes greenDAO use CREATE TABLE IF NOT EXISTS, so repeat calls keep
		// existing rows. Only the message table is created here.
		DbMessageDao.createTable(daoSession.getDatabase(), true);
	}

	public List<DbMessage> queryMessages(String miId) {

		List<DbMessage> messageList = new ArrayList<>();
		QueryBuilder<DbMessage> queryBuilder = dbMessageDao.queryBuilder();
		queryBuilder.where(DbMessageDao.Properties.MiId.eq(miId));

		List<DbMessage> tmList = queryBuilder.list();
		// The query has no orderBy, so rows come in database order and this loop reverses them;
		// stored rows A, B, C return as C, B, A.
		for (int i = tmList.size() - 1; i >= 0; i--) {
			messageList.add(tmList.get(i));
		}

		return messageList;
	}

	public List<DbMessage> queryUnreadMessages(String miId) {

		List<DbMessage> messageList = new ArrayList<>();
		QueryBuilder<DbMessage> queryBuilder = dbMessageDao.queryBuilder();
		// Read_flag is compared with the text "0", so only rows whose flag is stored as that
		// string count as unread. The result is reversed like queryMessages.
		queryBuilder.where(DbMessageDao.Properties.MiId.eq(miId),DbMessageDao.Properties.Read_flag.eq("0"));

		List<DbMessage> tmList = queryBuilder.list();

		// 倒序返回
		for (int i = tmList.size() - 1; i >= 0; i--) {
			messageList.add(tmList.get(i));
		}

		return messageList;
	}

	public void saveMessage(DbMessage dbMessage) {

		// insertOrReplace overwrites any row with the same key, so saving one message twice leaves
		// one row.
		dbMessageDao.insertOrReplace(dbMessage);

		UserStateDispatcher.getInstance().notifyMessageChanged();
	}
	
	public void saveMessages(List<DbMessage> dbMessages) {

		// The whole list is written in one transaction, and a single notice follows for the batch.
		dbMessageDao.insertOrReplaceInTx(dbMessages);

		UserStateDispatcher.getInstance().notifyMessageChanged();
	}
	

	public void deleteMessages(List<DbMessage> dbMessages) {

		dbMessageDao.deleteInTx(dbMessages);

		// The notice is sent even for an empty list.
		UserStateDispatcher.getInstance().notifyMessageChanged();
	}

	public void updateMessages(List<DbMessage> dbMessages) {

		dbMessageDao.updateInTx(dbMessages);

		UserStateDispatcher.getInstance().notifyMessageChanged();
	}
	
	public void updateMessage(DbMessage message){
		dbMessageDao.update(message);
		UserStateDispatcher.getInstance().notifyMessageChanged();
	}

    public List<DbSsInfo> loadAllSsInfo(){
        List<DbSsInfo> docList = new ArrayList<>();
        List<DbSsInfo> tm = dbSsInfoDao.loadAll();
        int size = tm.size();

        // The rows are copied into a new ArrayList, so callers can change the returned list
        // freely.
        for(int i=0; i<size; i++){

            docList.add(tm.get(i));
        }

        return docList;
    }

	public List<DbSsInfo> querySsInfo(int offset, int limit) {

		List<DbSsInfo> docList = new ArrayList<>();
		// greenDAO accepts offset only together with limit, so both are set. With no orderBy,
		// pages follow database row order; offset 20 and limit 10 give rows 21–30.
		Query<DbSsInfo> query = dbSsInfoDao.queryBuilder().limit(limit).offset(offset).build();
		List<DbSsInfo> tm = query.list();
		int size = tm.size();

		for(int i=0; i<size; i++){

			docList.add(tm.get(i));
		}

		return docList;
	}

	public void saveMicatInfo(MicatInfo info) {
		this.micatInfoDao.insertOrReplace(info);
	}

	public void saveMicatInfos(List<MicatInfo> infos) {
		this.micatInfoDao.insertOrReplaceInTx(infos);
	}

	public List<MiCatListDTO.MiCat> queryMicats(int offset, int limit, int miCatTypeId) {
		// Rows are filtered by type id first, then paged the same way as querySsInfo.
		List<MicatInfo> micatList = micatInfoDao.queryBuilder().where(MicatInfoDao.Properties.MiCatTypeId.eq(miCatTypeId)).limit(limit).offset(offset).build().list();

		List<MiCatListDTO.MiCat> resultList = new ArrayList<>();
		for(int i = 0; i < micatList.size(); i++){
			// Nine fields are copied; any other DTO fields keep their defaults.
			MiCatListDTO.MiCat miCat = new MiCatListDTO.MiCat();

			MicatInfo micatInfo = micatList.get(i);
			miCat.setDocId(micatInfo.getDocId());
			miCat.setMiItemName(micatInfo.getMiItemName());
			miCat.setManufName(micatInfo.getManufName());
			miCat.setMiItemLvlId(micatInfo.getMiItemLvlId());
			miCat.setMiItemLvlValue(micatInfo.getMiItemLvlValue());
			miCat.setSpecDesc(micatInfo.getSpecDesc());
			miCat.setMiItemCode(micatInfo.getMiItemCode());
			miCat.setMiChrgTypeId(micatInfo.getMiChrgTypeId());
			miCat.setMiChrgTypeValue(micatInfo.getMiChrgTypeValue());

			resultList.add(miCat);
		}
		return resultList;

	}

	public void deleteMicats(int miCatTypeId) {
		// The delete runs in SQL without detaching entities, so MicatInfo objects already loaded
		// in the session are not removed from it.
		micatInfoDao.queryBuilder().where(MicatInfoDao.Properties.MiCatTypeId.eq(miCatTypeId)).buildDelete().executeDeleteWithoutDetachingEntities();
	}

	public List<DocSsListDTO.Doc> queryKnowledgeDocs(int offset, int limit, String docLableId) {
		List<Knowledge> knowledges = knowledgeDao.queryBuilder().where(KnowledgeDao.Properties.DocLableId.eq(docLableId)).limit(limit).offset(offset).build().list();

		List<DocSsListDTO.Doc> docs = new ArrayList<>();
		for(int i= 0; i < knowledges.size(); i++){
			DocSsListDTO.Doc doc = new DocSsListDTO.Doc();
			Knowledge knowledge = knowledges.get(i);

			doc.setTitle(knowledge.getTitle());
			// The entity's date becomes the DTO's publish time.
			doc.setPubTime(knowledge.getDate());
			doc.setDocSsId(knowledge.getDocSsId());

			if(null!= knowledge.getLabels()){
				// Labels are stored as one string split on ";". For example, "a;b" gives [a, b],
				// and "a;" gives [a] because String.split drops trailing empty strings.
				// Arrays.asList returns a fixed-size list, and null labels leave the DTO's labels
				// unset.
				List<String> labels = Arrays.asList(knowledge.getLabels().split(";"));
				doc.setLabels(labels);
			}
			docs.add(doc);
		}

		return docs;
	}

    public void saveKnowledge(Knowledge knowledge) {
        this.knowledgeDao.insertOrReplace(knowledge);
    }

	public void saveKnowledgeList(List<Knowledge> knowledgeList) {
		this.knowledgeDao.insertOrReplaceInTx(knowledgeList);
	}

	public void deleteAllKnowledge(){
		// This clears the whole knowledge table, not only one label id.
		knowledgeDao.deleteAll();
	}

	public void saveSsInfos(List<DbSsInfo> infos) {
		this.dbSsInfoDao.insertOrReplaceInTx(infos);
	}

	public void saveSsInfo(DbSsInfo info){
		this.dbSsInfoDao.insertOrReplace(info);
	}

	public void deleteAllSsInfo(){
		this.dbSsInfoDao.deleteAll();
	}

	public MiCatDetailDTO loadMicatDetail(String docId){
		// docId is the primary key; a missing row returns null rather than an empty DTO.
		DbMicatDetail detail = this.dbMicatDetailDao.load(docId);
		if(null != detail){
			MiCatDetailDTO miCatDetailDTO = new MiCatDetailDTO();
			miCatDetailDTO.setManufName(detail.getManufName());
			miCatDetailDTO.setDrugForm(detail.getDrugForm());
			miCatDetailDTO.setDrugTypeId(detail.getDrugTypeId());
			miCatDetailDTO.setDrugTypeValue(detail.getDrugTypeValue());
			miCatDetailDTO.setEnName(detail.getEnName());
			miCatDetailDTO.setMiItemCode(detail.getMiItemCode());
			miCatDetailDTO.setMiItemLvlValue(detail.getMiItemLvlValue());
			miCatDetailDTO.setMiItemName(detail.getMiItemName());
			miCatDetailDTO.setProdName(detail.getProdName());
			miCatDetailDTO.setSpecDesc(detail.getSpecDesc());
			miCatDetailDTO.setSpeDiagFlagValue(detail.getSpeDiagFlagValue());
			miCatDetailDTO.setSpeDiagFlag(detail.getSpeDiagFlag());
			miCatDetailDTO.setMiChrgTypeId(detail.getMiChrgTypeId());
			miCatDetailDTO.setMiChrgTypeValue(detail.getMiChrgTypeValue());
			miCatDetailDTO.setUnit(detail.getUnit());
			miCatDetailDTO.setRemark(detail.getRemark());
			miCatDetailDTO.setPriceMax(detail.getPrice_max());
			return miCatDetailDTO;
		}
		return null;
	}

	public void saveMicatDetail(MiCatDetailDTO miCatDetailDTO, String docId) {

		DbMicatDetail detail = new DbMicatDetail();
		// docId comes from the argument, not the DTO, and it is the key that loadMicatDetail looks
		// up.
		detail.setDocId(docId);
		detail.setManufName(miCatDetailDTO.getManufName());
		detail.setDrugForm(miCatDetailDTO.getDrugForm());
		detail.setDrugTypeId(miCatDetailDTO.getDrugTypeId());
		detail.setDrugTypeValue(miCatDetailDTO.getDrugTypeValue());
		detail.setEnName(miCatDetailDTO.getEnName());
		detail.setMiItemCode(miCatDetailDTO.getMiItemCode());
		detail.setMiItemLvlValue(miCatDetailDTO.getMiItemLvlValue());
		detail.setMiItemName(miCatDetailDTO.getMiItemName());
		detail.setProdName(miCatDetailDTO.getProdName());
		detail.setSpecDesc(miCatDetailDTO.getSpecDesc());
		detail.setUnit(miCatDetailDTO.getUnit());
		detail.setSpeDiagFlag(miCatDetailDTO.getSpeDiagFlag());
		detail.setSpeDiagFlagValue(miCatDetailDTO.getSpeDiagFlagValue());
		detail.setMiChrgTypeId(miCatDetailDTO.getMiChrgTypeId());
		detail.setMiChrgTypeValue(miCatDetailDTO.getMiChrgTypeValue());
		detail.setRemark(miCatDetailDTO.getRemark());
		detail.setPrice_max(miCatDetailDTO.getPriceMax());
		// Saving the same docId again replaces the stored detail.
		dbMicatDetailDao.insertOrReplaceInTx(detail);
	}

    public void saveUserSwitch(DbUserSwitch dbUserSwitch) {
		this.dbUserSwitchDao.insertOrReplace(dbUserSwitch);
	}

    public DbUserSwitch loadUserSwitch(String miccId) {
		DbUserSwitch dbUserSwitch = new DbUserSwitch();
		QueryBuilder<DbUserSwitch> queryBuilder = dbUserSwitchDao.queryBuilder();
		queryBuilder.where(DbUserSwitchDao.Properties.MiId.eq(miccId));
		// unique returns null when no row has this MiId and throws if more than one does.
		dbUserSwitch = queryBuilder.unique();
		return dbUserSwitch;
	}

	public void updateUserSwitch(DbUserSwitch dbUserSwitch) {
		// update changes only an existing row; an unsaved switch must go through saveUserSwitch
		// first.
		this.dbUserSwitchDao.update(dbUserSwitch);
	}
}
