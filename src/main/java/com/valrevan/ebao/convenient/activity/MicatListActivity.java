/*
 * Lists medical insurance catalogue entries for one category (drugs, treatment or materials), with
 * paging and search, on top of CommonSearchActivity. The category comes from the intent flag; it
 * is sent with each page request, stored on cached rows and passed to the adapter. Each successful
 * non-search page is written to the local database, and when the first server request fails the
 * same category is read back from that cache instead. defaultList keeps the unsearched rows so
 * that setDefaultView can restore them, and tapping a row opens its detail screen.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.find.FindActions;
import cn.valrevan.app.find.FindRequests;
import cn.valrevan.app.find.FindService;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.MicatInfo;

import com.valrevan.ebao.convenient.adapter.MicatListAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;

import java.util.ArrayList;
import java.util.List;

public class MicatListActivity extends CommonSearchActivity implements View.OnFocusChangeListener,AdapterView.OnItemClickListener {

    /**
     * Intent key for the category; the screen sets a title only for the drug, treatment and
     * material values below.
     */
    public static String INTENT_FLAG = "intent_flag";

    public static final int INTENT_DRUGS = 1;//药品

    public static final int INTENT_DIAGNOSIS = 2;//诊疗

    public static final int INTENT_MATERIAL = 3;//材料

    public static final int INTENT_PROBLEM=4;//问题

    private int flag;
    /**
     * Row count of the last default page, fed back to the list when the default view is restored.
     */
    private int defaultSize=0;

    private List<MiCatListDTO.MiCat> defaultList;

    @Override
    protected void initView() {
        // Only flags 1 to 3 set a title resource, and the flag is read from the extras without a
        // null check.
        int title = 0;
        flag = getIntent().getExtras().getInt(INTENT_FLAG);
        switch (flag)
        {
            case INTENT_DRUGS:
                title = R.string.drugs;
                break;
            case INTENT_DIAGNOSIS:
                title = R.string.consulting;
                break;
            case INTENT_MATERIAL:
                title = R.string.material_science;
                break;
        }
        listview.setOnItemClickListener(this);
        String name = getResources().getString(title);
        String hint = String.format(getResources().getString(R.string.catalogue_search_hint), name);
        layoutTitle.setTitle(name);
        layoutTitle.setHint(hint);
        mEditText.setHint(hint);
        defaultList = new ArrayList<MiCatListDTO.MiCat>();
    }

    protected void setAdapter(){
    	adapter = new MicatListAdapter(this,flag);
        super.setAdapter();
    }

    @Override
    protected void setDefaultView() {
        // Restores the page index from the number of default rows: with a page size of 10, 25 rows
        // give (25-1)/10 = 2; an empty list gives -1/10, which Java truncates to 0.
        curPage = Math.max(0, (defaultList.size() - 1) / AppConfig.maxCacheSize);
        ((MicatListAdapter) adapter).setDefaultData(defaultList);
        listview.setResultSize(defaultSize);
        listview.setAdapter(adapter);
    }

    protected void sendRequest(){
        FindService instance= FindService.getInstance();
        // The offset is curPage times the page size; it is sent as a string together with the
        // category flag and the current search text.
        JsonParams params= FindRequests.buildMiCatListRequest(flag + "",searchStr, curPage * AppConfig.maxCacheSize + "", AppConfig.maxCacheSize + "");
        instance.register(this);
        instance.sendRequest(params, FindActions.getMicat);
    }

    public void finishCallBack(String action, String code, Object data, String... params) {
        super.finishCallBack(action,code,data,params);
        if(FindActions.getMicat.equals(action))
        {
            if("0".equals(code))
            {
                // Marks that the rows now shown come from the server rather than the cache.
                isLoadFormDb=false;
                // Cached rows for this category are deleted only when a fresh non-search first
                // page arrives; loading more pages adds to the cache.
                if(!isLoad&&!isSearch){
                    DaoManager.getInstance(this).deleteMicats(flag);
                }
                refreshList(data);
                Log.i("医保目录-----", JsonUtil.toJson((MiCatListDTO) data));
                isFirstLoad=false;
            }else{
                // A failed first request falls back to the database once; later failures, or a
                // failure after that fallback, just show the list with no default data.
                if(!isLoadFormDb&&isFirstLoad){
                    isLoadFormDb=true;
                    isFirstLoad=false;
                    loadDataFromDataBase();
                }else {
                    listview.setVisibility(View.VISIBLE);
                    ((MicatListAdapter) adapter).setDefaultData(null);
                }
            }
            // Runs on every reply for this action so that the list's loading footer always stops.
            listview.onLoadComplete();
        }
    }

    private void refreshList(Object data){
        MiCatListDTO dto = (MiCatListDTO) data;
        List<MiCatListDTO.MiCat> miCats =dto.getMiCatList();
        // isLoad means a further page, so rows are appended with setData; otherwise they replace
        // the list through setDefaultData.
        if (isLoad) {
            ((MicatListAdapter) adapter).setData(miCats);
        } else {
            ((MicatListAdapter) adapter).setDefaultData(miCats);
        }
        // A null page counts as zero results.
        boolean searchResult=miCats != null;
        if (searchResult) {
            listview.setResultSize(miCats.size());
        } else {
            listview.setResultSize(0);
        }

        if(isSearch){
            // Search results attach the adapter only on their first page, since later pages are
            // already shown.
            if (curPage == 0) {
                listview.setAdapter(adapter);
            }
        }else{
            // For the default list, the first page resets defaultList and later pages add to it.
            if (curPage == 0) {
                defaultList.clear();
            }
            if (searchResult)
            {
                defaultList.addAll(miCats);
                defaultSize=miCats.size();
            }
        }
        List<MicatInfo> micatInfos = new ArrayList<MicatInfo>();
        if(null!=miCats)
        {
            for (int i = 0; i < miCats.size(); i++) {
                MiCatListDTO.MiCat micat = miCats.get(i);
                MicatInfo info = new MicatInfo();
                info.setDocId(micat.getDocId());
                info.setMiItemName(micat.getMiItemName());
                info.setManufName(micat.getManufName());
                info.setMiItemLvlId(micat.getMiItemLvlId());
                info.setMiItemLvlValue(micat.getMiItemLvlValue());
                info.setSpecDesc(micat.getSpecDesc());
                info.setMiItemCode(micat.getMiItemCode());
                // Cached rows take the category from this screen, not from the server record, so
                // that queryMicats can filter by it.
                info.setMiCatTypeId(flag);
                info.setMiChrgTypeId(micat.getMiChrgTypeId());
                info.setMiChrgTypeValue(micat.getMiChrgTypeValue());
                micatInfos.add(info);
            }
        }

        // Every non-search server page is written to the cache and tagged with this
        // category.
        if (!isSearch) {
            DaoManager.getInstance(this).saveMicatInfos(micatInfos);
        }
    }

    protected void loadDataFromDataBase(){
        // Reads the next cache page, starting at the number of rows the adapter already holds.
        List<MiCatListDTO.MiCat> miCats = DaoManager.getInstance(this).queryMicats(adapter.getCount(), AppConfig.maxCacheSize, flag);
        defaultList.addAll(miCats);
        defaultSize=miCats.size();
        ((MicatListAdapter)adapter).setData(miCats);
        listview.setResultSize(miCats.size());
        listview.setVisibility(View.VISIBLE);
        findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
        super.loadDataFromDataBase();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    		long id) {
    	 Intent intent=new Intent(this,DrugDetailsActivity.class);
         MiCatListDTO.MiCat micatEntity= (MiCatListDTO.MiCat) adapter.getItem(position);
         intent.putExtra(DrugDetailsActivity.DOC_ID, micatEntity.getDocId());
         
         // The detail screen's jump_flag does not follow the category number: drugs pass 1,
         // treatment passes 3 and materials pass 2.
         switch (flag){
		case 1:
			  intent.putExtra("jump_flag",1);
			break;
		case 2:
					intent.putExtra("jump_flag",3);
			break;
		case 3:
			 intent.putExtra("jump_flag",2);
			break;
		default:
			break;
		
		}
         startActivity(intent);
		
	}

}
