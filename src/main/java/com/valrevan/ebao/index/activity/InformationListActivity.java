/*
 * Shows the news list in pages of 40 rows, taken either from the server through ApiRequester or
 * from the local DaoManager cache. onCreate and onRefresh use the server when the network is up
 * and the cache otherwise. Server pages arrive in finishCallBack, and loadInforData writes them to
 * the cache and merges them into infoLists, which the adapter displays. isDbData records which
 * source filled the list, so onLoad keeps paging from that source, and isFirst lets a failed
 * request fall back to the cache only before anything has loaded.
 */
package com.valrevan.ebao.index.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbSsInfo;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.index.adapter.InformationListAdapter;
import com.valrevan.ebao.index.model.SsInfoHolder;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.ImageOptions;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 医保资讯列表
 */
public class InformationListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
	private AutoListView listView;// 自定义Listview
	private InformationListAdapter listviewAdapter;
	/**
	 * The adapter is built over this same list, so it is changed in place and never reassigned.
	 */
	private List<DbSsInfo> infoLists = new ArrayList<DbSsInfo>();// 资讯列表内容
	private ApiRequester commonSiAbout;
	private String count = "40";
	private List<DbSsInfo> dbssInfos = new ArrayList<DbSsInfo>();
	private Context mContext;
	private DaoManager dbHelper;
	private boolean isDbData = false;
	private SsInfoHolder infoListDTO;
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		setTitle("医保资讯");
		initView();
		if (NetworkUtil.isNetworkConnected()) {
			loadData("0", "0");
		} else {
			// 从数据库读取数据
			loadDbData(0, 40);
		}
	}

	/**
	 * Appends one cached page, so a caller that wants a fresh list must clear infoLists first.
	 * onLoad passes the current row count as pageIndex: with 40 rows shown, the call is
	 * querySsInfo(40, 40).
	 */
	private void loadDbData(int pageIndex, int pageSize) {
		isDbData = true;
		isFirst = false;
		List<DbSsInfo> infos = dbHelper.querySsInfo(pageIndex, pageSize);
		infoLists.addAll(infos);
		listView.setResultSize(infos.size());
		listviewAdapter.notifyDataSetChanged();
		listView.onLoadComplete();
		listView.onRefreshCompleteFinish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 恢复列表结果数
		if (infoLists != null && infoLists.size() > 0) {
			listView.setResultSize(infoLists.size());
		}
	}

	private void initView() {
		mContext = this;
		dbHelper = DaoManager.getInstance(mContext);
		listView = (AutoListView) findViewById(R.id.information_listview);
		listviewAdapter = new InformationListAdapter(mContext, infoLists);
		listView.setAdapter(listviewAdapter);
		listView.setPageSize(40);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 加载数据
	 * 
	 * @param start
	 *            起始行号（当前列表中的数据量）
	 * @param flag
	 *            "0" 刚进入界面或下拉刷新，"1" 加载更多
	 */
	private void loadData(String start, String flag) {
		commonSiAbout = ApiRequester.getInstance();
		commonSiAbout.register(this);
		commonSiAbout.getDocSsInfoList(
				RequestBuilder.buildDocSsInfoList(start, count, ""), flag);
	}

	@Override
	public void finishCallBack(String uri, String respCode, Object respData,
			String... flags) {
		// Ends the pull-to-refresh state first, whatever the uri or outcome.
		listView.onRefreshCompleteFinish();
		if ("get_doc_ss_info_list".equals(uri)) {
			if ("0".equals(respCode)) { // 接口调用成功
				if ("0".equals(flags[0])) {
					// A successful first page or refresh wipes the cached rows before
					// loadInforData saves the new ones, so the cache mirrors the list from offset
					// 0.
					dbHelper.deleteAllSsInfo();
				}
				loadInforData((DocSsInfoListDTO) respData, flags);
				isDbData = false;
				isFirst = false;
			} else { // 接口调用不成功
				if ("1".equals(flags[0])) {
					listView.onLoadComplete();
				}
				// After a failed request, the database is read only while it is not yet the
				// source and nothing has loaded yet.
				if (!isDbData) {// 尚非数据库数据
					if (isFirst) {
						loadDbData(0, 40);
					}

				}
			}
		}
		if (listView.getEmptyView() == null) {
			emptyView = mEmptyView.createEmptyView(listView, "抱歉！暂无数据信息哦");
			listView.setEmptyView(emptyView);
		}
	}

	private void loadInforData(DocSsInfoListDTO dto, String... flags) {
		dbssInfos.clear(); // 解析返回结果
		DocSsInfoListDTO ssinfoListDTO = dto;
		if (ssinfoListDTO != null && ssinfoListDTO.getSsInfoList() != null
				&& !ssinfoListDTO.getSsInfoList().isEmpty()) {
			for (DocSsInfoListDTO.SsInfo ssInfo : ssinfoListDTO.getSsInfoList()) {
				DbSsInfo sinfo = new DbSsInfo();
				sinfo.setInfoId(ssInfo.getInfoId());
				sinfo.setInfoTitle(ssInfo.getInfoTitle());
				sinfo.setImgId1(ssInfo.getImgId1());
				sinfo.setImgId2(ssInfo.getImgId2());
				sinfo.setImgId3(ssInfo.getImgId3());
				sinfo.setDispType(ssInfo.getDispType());
				dbssInfos.add(sinfo);
				dbHelper.saveSsInfo(sinfo);
			}
		}
		// "0" replaces the list, and "1" appends only returned rows not equal to a row already
		// shown. With 40 shown and 40 returned, 2 of them already shown, 38 are appended and 38
		// becomes the result size. Any other flag leaves the list unchanged, though the rows were
		// still cached.
		switch (flags[0]) {
		case "0": // 刚进入界面或下拉刷新
			infoLists.clear();
			if (dbssInfos != null)
				infoLists.addAll(dbssInfos);
			break;
		case "1": // 加载更多
			listView.onLoadComplete();
			if (dbssInfos != null)
				dbssInfos.removeAll(infoLists);
			infoLists.addAll(dbssInfos);
			break;
		}
		if (dbssInfos != null && dbssInfos.size() > 0)
			listView.setResultSize(dbssInfos.size());
		else
			listView.setResultSize(0);
		listviewAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent in = new Intent(mContext, SiDicHtmlActivity.class);
		// Row positions are one past the infoLists index, so position 1 opens item 0; the shared
		// image is the URL built from the first image id.
		in.putExtra("infoId", infoLists.get(position - 1)
				.getInfoId());
		in.putExtra("share_content", infoLists.get(position - 1)
				.getInfoTitle());
		in.putExtra("share_image",
				ImageOptions.getImageUrl(infoLists.get(position - 1)
						.getImgId1()));
		startActivity(in);
	}

	@Override
	public void onLoad() {
		// With nothing shown there is no offset to continue from, so the load-more state is just
		// ended.
		if (infoLists != null && infoLists.size() > 0) {
			if (isDbData == false) {
				// Paging continues from the source that filled the list, starting at the current
				// row count.
				loadData("" + infoLists.size(), "1");
			} else {
				loadDbData(infoLists.size(), 40);
			}
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		if (listView != null) {
			if (NetworkUtil.isNetworkConnected()) {
				loadData("0", "0");
			} else {
				// An offline refresh clears first because loadDbData appends; an online refresh
				// leaves the list until the callback replaces it.
				infoLists.clear();
				// 从数据库读取数据
				loadDbData(0, 40);
			}
		}
	}

}
