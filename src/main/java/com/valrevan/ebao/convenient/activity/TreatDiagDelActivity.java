/*
 * Shows a diagnosis passed in by the statement page, with a short list of medical knowledge docs
 * below it. onCreate builds the list over docs, then loadData reads the intent extras, registers
 * with ApiRequester and requests docs for the claim's year. finishCallBack refills docs, and
 * tapping a row opens that doc by id.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.ClmDocAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.NoScrollListView;
import com.valrevan.ebao123.std.clmana.dto.ClmDocDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 就医诊断
 */

public class TreatDiagDelActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private Context mContext;
    private TextView tex_treat_dialg;
    private String tatement_diagnose;
    private NoScrollListView medicine_knowledge_list;
    private List<ClmDocDTO.Doc> docs = new ArrayList<>();
    private ClmDocAdapter medicalKnowledgeAdapter;
    private ApiRequester mCommonSiAbout;
    private String p_mi_id;
    private String current_year;
    private String clm_date;
    /**
     * Asks for the first three records, starting at offset 0.
     */
    private String recordStart = "0";
    private String recordCount = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_diagdel);
        setTitle("就诊诊断");
        initView();
        loadData();
    }

    private void initView() {
        mContext = this;
        tex_treat_dialg = (TextView) findViewById(R.id.tex_treat_dialg);
        medicine_knowledge_list = (NoScrollListView) findViewById(R.id.medicine_knowledge_list);
        medicalKnowledgeAdapter = new ClmDocAdapter(mContext, docs);
        medicine_knowledge_list.setAdapter(medicalKnowledgeAdapter);
        medicine_knowledge_list.setOnItemClickListener(this);

    }

    private void loadData() {
        tatement_diagnose = getIntent().getStringExtra("tatement_diagnose");
        tex_treat_dialg.setText(tatement_diagnose);
        clm_date = getIntent().getStringExtra("clm_date");
        // Takes the year from the first four characters of the date text sent by
        // StatementActivity, so clm_date needs at least four characters.
        current_year = clm_date.substring(0, 4);
        p_mi_id = UserInfoStore.getInstance().getUserDTO().getMiId();
        mCommonSiAbout = ApiRequester.getInstance();
        // Registration comes before the request so that the reply reaches finishCallBack.
        mCommonSiAbout.register(this);

        mCommonSiAbout.getMedicalKnowledge(RequestBuilder.buildCostYearDetail(p_mi_id, current_year, recordStart, recordCount));
    }

    @Override
    public void finishCallBack(String key, String err_code, Object data, String... params) {
        if ("get_medical_knowledge".equals(key)) {
            if ("0".equals(err_code)) {
                ClmDocDTO dto = (ClmDocDTO) data;
                // docs is the adapter's own list, so it is cleared and refilled in place and then
                // the adapter is notified.
                docs.clear();
                docs.addAll(dto.getList());
                medicalKnowledgeAdapter.notifyDataSetChanged();
            } else if ("35122".equals(err_code)) {
                ToastUtil2.show(mContext, "查询结算单相关医学知识失败");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent mIntent = new Intent(mContext, SiDicHtmlActivity.class);
        mIntent.putExtra("docId", docs.get(position).getDoc_id());
        mIntent.putExtra("isShare", false);
        mContext.startActivity(mIntent);

    }
}
