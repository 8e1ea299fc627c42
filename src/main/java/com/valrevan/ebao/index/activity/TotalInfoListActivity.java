/*
 * Searches one of three content kinds, chosen by the int extra jump_flag: mode 1 searches the news
 * list through ApiRequester, while modes 2 and 3 search the knowledge service with type
 * "FILETYPE1" or "FILETYPE3". Each search click builds a new adapter and item-click handler for
 * the current mode and sends one request for up to AppConfig.maxCacheSize rows. The reply reaches
 * finishCallBack, which tells the two request kinds apart by uri and replaces the previous
 * results. Nothing is cached, and pull-to-refresh does nothing.
 */
package com.valrevan.ebao.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.knowledge.KnowledgeRequests;
import cn.valrevan.app.knowledge.KnowledgeService;
import cn.valrevan.app.knowledge.KnowledgeServiceBase;
import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;
import cn.valrevan.app.sql.greendao.DbSsInfo;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.convenient.adapter.PolicyLawAdapter;
import com.valrevan.ebao.convenient.adapter.ProblemAdapter;
import com.valrevan.ebao.index.adapter.InformationListAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.ImageOptions;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.SearchEditText;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 jump_flag 搜索资讯、政策法规或常见问题的列表
 */
public class TotalInfoListActivity extends BaseActivity implements AutoListView.OnRefreshListener, SearchEditText.OnSearchClickListener {
    @BindView(R.id.search)
    SearchEditText search;
    @BindView(R.id.alv_regulation)
    AutoListView autoListView;
    private KnowledgeServiceBase mKnowledge;
    private int jump_flag;
    /**
     * Conversion buffer for news replies; infoLists holds the rows shown in mode 1 and is the list
     * the InformationListAdapter is built over.
     */
    private List<DbSsInfo> dbssInfos = new ArrayList<DbSsInfo>();
    private List<DbSsInfo> infoLists = new ArrayList<DbSsInfo>();
    private PolicyLawAdapter ruleAdapter;
    private ProblemAdapter problemAdapter;

    /**
     * Results shown in modes 2 and 3; mode 2 item clicks read from it directly.
     */
    private ArrayList<DocSsListDTO.Doc> docs = new ArrayList<DocSsListDTO.Doc>();
    /**
     * When false, knowledge searches start at offset 0; when true, they start after the rows the
     * current adapter already holds.
     */
    protected boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_info_list);
        ButterKnife.bind(this);
        search.setOnSearchClickListener(this);
        autoListView.setOnRefreshListener(this);
        mKnowledge = KnowledgeService.getInstance();
        // Registered once here, while ApiRequester is registered again on each news search in
        // loadMedicalData.
        mKnowledge.register(this);
        // Without the extra, jump_flag is 0 and onSearchClick matches no case, so searches do
        // nothing.
        jump_flag = getIntent().getIntExtra("jump_flag", 0);
    }

    @OnClick(R.id.arrow_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSearchClick(View v) {
        final String content = search.getText().toString();
        switch (jump_flag) {
            case 1:
                // Each click makes a fresh adapter over the same infoLists, which finishCallBack
                // fills in place.
                InformationListAdapter listviewAdapter = new InformationListAdapter(this, infoLists);
                autoListView.setAdapter(listviewAdapter);
                loadMedicalData("0", content);
                autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent in = new Intent(TotalInfoListActivity.this, SiDicHtmlActivity.class);
                        // Positions are one past the list index, so position 1 opens item 0.
                        in.putExtra("infoId", infoLists.get(position - 1).getInfoId());
                        in.putExtra("share_content", infoLists.get(position - 1).getInfoTitle());
                        in.putExtra("share_image", ImageOptions.getImageUrl(infoLists.get(position - 1).getImgId1()));
                        startActivity(in);
                    }
                });
                break;
            case 2:
                // loadRule runs before ruleAdapter is assigned. This order works only while isLoad
                // is false, because only then does loadRule not read ruleAdapter.
                loadRule(content);
                ruleAdapter = new PolicyLawAdapter(this);
                autoListView.setAdapter(ruleAdapter);
                autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent in = new Intent(TotalInfoListActivity.this, SiDicHtmlActivity.class);
                        in.putExtra("docSsId", docs.get(position - 1).getDocSsId());
                        in.putExtra("share_content", docs.get(position - 1).getTitle());
                        startActivity(in);
                    }
                });
                break;
            case 3:
                loadProblem(content);
                problemAdapter = new ProblemAdapter(this);
                autoListView.setAdapter(problemAdapter);
                autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Unlike mode 2, the clicked document is read from the adapter rather than
                        // from docs.
                        DocSsListDTO.Doc doc = problemAdapter.getItem(position - 1);
                        Intent in = new Intent(TotalInfoListActivity.this, SiDicHtmlActivity.class);
                        in.putExtra("docSsId", doc.getDocSsId());
                        in.putExtra("share_content", doc.getTitle());
                        startActivity(in);
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void finishCallBack(String uri, String respCode, Object respData, String... flags) {
        autoListView.onRefreshCompleteFinish();
        if ("get_doc_ss_info_list".equals(uri)) {
            if ("0".equals(respCode)) {
                // Both lists are cleared even when the reply is empty, so a search with no hits
                // empties the list and sets the result size to 0.
                dbssInfos.clear();
                infoLists.clear();
                DocSsInfoListDTO ssinfoListDTO = (DocSsInfoListDTO) respData;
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
                    }
                    infoLists.addAll(dbssInfos);
                }
                autoListView.onLoadComplete();
                autoListView.setResultSize(infoLists.size());
            }
        } else if ("searchSiKnowledgeList".equals(uri)) {
            if ("0".equals(respCode)) {
                // docs is cleared before the reply is copied in, and on a non-empty reply the
                // adapter for the current jump_flag is handed this same list.
                docs.clear();
                final DocSsListDTO dto = (DocSsListDTO) respData;
                if (dto.getDoclist() != null && dto.getDoclist().size() > 0) {
                    docs.addAll(dto.getDoclist());
                    if (jump_flag == 2) {
                        ruleAdapter.setData(docs);
                        ruleAdapter.notifyDataSetChanged();
                    } else if (jump_flag == 3) {
                        problemAdapter.setData(docs);
                        problemAdapter.notifyDataSetChanged();
                    }
                    autoListView.setResultSize(docs.size());
                } else {
                    // An empty reply hands the adapter a new empty list, and the result size is 0
                    // because docs was just cleared.
                    if (jump_flag == 2) {
                        ruleAdapter.setData(new ArrayList<DocSsListDTO.Doc>());
                        ruleAdapter.notifyDataSetChanged();
                    } else if (jump_flag == 3) {
                        problemAdapter.setData(new ArrayList<DocSsListDTO.Doc>());
                        problemAdapter.notifyDataSetChanged();
                    }
                    autoListView.setResultSize(docs.size());
                }
                autoListView.onLoadComplete();
            }
        }
        // The empty view is created on the first callback only, and each later callback takes the
        // else branch.
        if (autoListView.getEmptyView() == null) {
            emptyView = mEmptyView.createEmptyView(autoListView, "抱歉！暂无数据信息哦");
            autoListView.setEmptyView(emptyView);
        } else {
            mEmptyView.setVisible(false);
        }
    }

    private void loadMedicalData(String start, String content) {
        ApiRequester commonSiAbout = ApiRequester.getInstance();
        commonSiAbout.register(this);
        // The offset is always "0" and the page size is AppConfig.maxCacheSize; the start
        // parameter travels as the trailing flag argument, not as the offset.
        commonSiAbout.getDocSsInfoList(RequestBuilder.buildDocSsInfoList("0", "" + AppConfig.maxCacheSize, content), start);
    }

    private void loadRule(String content) {
        // Arguments in order are the search text, the fixed code "MIC230800", the type list, the
        // start offset and the page size, the last two as strings.
        mKnowledge.searchSiKnowledgeList(KnowledgeRequests.buildSearchRequest(content, "MIC230800", new String[]{"FILETYPE1"},
                (isLoad ? ruleAdapter.getCount() : 0) + "", AppConfig.maxCacheSize + ""));
    }

    private void loadProblem(String content) {
        mKnowledge.searchSiKnowledgeList(KnowledgeRequests.buildSearchRequest(content, "MIC230800", new String[]{"FILETYPE3"},
                (isLoad ? problemAdapter.getCount() : 0) + "", AppConfig.maxCacheSize + ""));
    }
}
