/*
 * Loads a searchable list of knowledge documents, all requested and cached under the label
 * "FILETYPE3", and shows them through a ProblemAdapter. sendRequest registers this activity with
 * KnowledgeService, and the reply comes back through finishCallBack. On success, refreshList
 * updates the adapter and writes the page to the local database. On the first failed request,
 * loadDataFromDataBase reads those cached rows instead. Inherited flags (isLoad, isSearch,
 * isFirstLoad, isLoadFormDb, curPage) select each path, and defaultList/defaultSize keep the
 * non-search list so setDefaultView can restore it after a search.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.knowledge.KnowledgeRequests;
import cn.valrevan.app.knowledge.KnowledgeService;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.Knowledge;

import com.valrevan.ebao.convenient.adapter.ProblemAdapter;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;
import java.util.List;

public class ProblemActivity extends CommonSearchActivity implements View.OnFocusChangeListener, AdapterView.OnItemClickListener {
    /**
     * Count of the most recent page added to defaultList, not the running total; setDefaultView
     * passes it to listview.setResultSize.
     */
    private int defaultSize = 0;
    /**
     * Collects non-search pages and database rows so setDefaultView can show them again after a
     * search.
     */
    private List<DocSsListDTO.Doc> defaultList;

    @Override
    protected void initView() {
        layoutTitle.setTitle("常见问题");
        layoutTitle.setHint("请输入问题名称");
        mEditText.setHint("请输入问题名称");
        defaultList = new ArrayList<>();
    }

    @Override
    protected void setAdapter() {
        adapter = new ProblemAdapter(this);
        super.setAdapter();
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void sendRequest() {
        KnowledgeService knowledgeService = KnowledgeService.getInstance();
        // Registering first lets this activity's finishCallBack receive the searchSiKnowledgeList
        // reply.
        knowledgeService.register(this);
        // The offset is the number of items already shown when paging, otherwise "0"; the page
        // size is AppConfig.maxCacheSize. For example, with 20 rows shown a paging request asks
        // for records from offset "20".
        knowledgeService.searchSiKnowledgeList(KnowledgeRequests.buildSearchRequest(searchStr, "MIC230800",
                new String[]{"FILETYPE3"}, isLoad ? adapter.getCount() + "" : 0 + "", AppConfig.maxCacheSize + ""));
    }

    @Override
    public void finishCallBack(String serviceCode, String responseCode, Object
            responseDto, String... params) {
        super.finishCallBack(serviceCode, responseCode, responseDto, params);
        // Replies for other services get only the parent's handling.
        if ("searchSiKnowledgeList".equals(serviceCode)) {
            if ("0".equals(responseCode)) {
                isLoadFormDb = false;
                // A fresh non-paging, non-search load wipes the stored knowledge rows before
                // refreshList saves the new page, so the cache reflects the latest first page.
                if (!isLoad && !isSearch) {
                    DaoManager.getInstance(this).deleteAllKnowledge();
                }
                refreshList(responseDto);
                isFirstLoad = false;
            } else {
                // Only the first failed load falls back to the database, and isLoadFormDb stops it
                // repeating; later failures show an empty default list.
                if (!isLoadFormDb && isFirstLoad) {
                    isLoadFormDb = true;
                    isFirstLoad = false;
                    loadDataFromDataBase();
                } else {
                    listview.setVisibility(View.VISIBLE);
                    ((ProblemAdapter) adapter).setDefaultData(null);
                }
            }
            // Runs after both success and failure of this service, so the list's loading state
            // always ends.
            listview.onLoadComplete();
        }
    }

    private void refreshList(Object responseDto) {
        DocSsListDTO docSsListDTO = (DocSsListDTO) responseDto;
        List<DocSsListDTO.Doc> list = docSsListDTO.getDoclist();
        listview.setVisibility(View.VISIBLE);
        // Paging results go through setData and fresh results through setDefaultData.
        if (isLoad) {
            ((ProblemAdapter) adapter).setData(list);
        } else {
            ((ProblemAdapter) adapter).setDefaultData(list);
        }
        if (list != null) {
            listview.setResultSize(list.size());
        } else {
            listview.setResultSize(0);
        }
        // Searches re-attach the adapter on page 0 only. Other results go into defaultList, which
        // is cleared on page 0 so a new first page is not added twice.
        if (isSearch) {
            if (curPage == 0) {
                listview.setAdapter(adapter);
            }
        } else {
            if (curPage == 0) {
                defaultList.clear();
            }
            if (list != null) {
                defaultList.addAll(list);
                // For example, pages of 20 and then 5 leave defaultList with 25 entries and
                // defaultSize at 5.
                defaultSize = list.size();
            }
        }
        // Each document becomes a Knowledge row tagged "FILETYPE3", with its labels joined by ";"
        // (["a","b"] gives "a;b").
        if (list != null && list.size() > 0) {
            List<Knowledge> knowledgeList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                DocSsListDTO.Doc doc = list.get(i);
                Knowledge know = new Knowledge();
                know.setDocSsId(doc.getDocSsId());
                know.setDate(doc.getPubTime());
                know.setTitle(doc.getTitle());
                know.setDocLableId("FILETYPE3");
                // When a document has no labels, setLabels is never called.
                if (doc.getLabels() != null) {
                    know.setLabels(TextUtils.join(";", doc.getLabels()));
                }
                knowledgeList.add(know);
            }
            DaoManager.getInstance(this).saveKnowledgeList(knowledgeList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The document's id and title go to SiDicHtmlActivity; with DOC_SSID set and no JUMP_FLAG
        // it builds its detail page from that id.
        DocSsListDTO.Doc doc = (DocSsListDTO.Doc) adapter.getItem(position);
        Intent intent = new Intent(this, SiDicHtmlActivity.class);
        intent.putExtra(SiDicHtmlActivity.DOC_SSID, doc.getDocSsId());
        intent.putExtra(SiDicHtmlActivity.SHARE_CONTENT, doc.getTitle());
        startActivity(intent);
    }

    @Override
    protected void loadDataFromDataBase() {
        listview.setVisibility(View.VISIBLE);
        findViewById(android.R.id.empty).setVisibility(View.VISIBLE);

        int firstResult = 0;
        if (adapter.getCount() != 0) {
            firstResult = adapter.getCount();
        }
        List<DocSsListDTO.Doc> list = DaoManager.getInstance(this).queryKnowledgeDocs
                (firstResult, AppConfig.maxCacheSize, "FILETYPE3");
        defaultSize = list.size();
        defaultList.addAll(list);
        ((ProblemAdapter) adapter).setData(list);
        listview.setResultSize(list.size());
        super.loadDataFromDataBase();
    }

    /**
     * Setting curPage to 1 means a later refreshList neither clears defaultList nor re-attaches
     * the adapter for a search.
     */
    @Override
    protected void setDefaultView() {
        curPage = 1;
        ((ProblemAdapter) adapter).setDefaultData(defaultList);
        listview.setResultSize(defaultSize);
        listview.setAdapter(adapter);
    }
}
