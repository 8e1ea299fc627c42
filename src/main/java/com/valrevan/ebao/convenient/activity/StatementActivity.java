/*
 * Shows one medical settlement statement. onCreate requests the statement for the claim id passed
 * in the intent, and finishCallBack fills the header and totals, rebuilds the payment and cost
 * lists, then requests related knowledge docs. A radio group switches the expandable list between
 * a payment adapter and a cost adapter by posting Handler messages, and onGroupClick behaves
 * differently for each mode. Tapping the header opens a statement picker whose result reloads the
 * page with the chosen claim id. The adapters wrap the activity's own lists, so each list is
 * cleared and refilled in place rather than replaced.
 */
package com.valrevan.ebao.convenient.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.ClmDocAdapter;
import com.valrevan.ebao.convenient.adapter.CostformAdapter;
import com.valrevan.ebao.convenient.adapter.PayformAdapter;
import com.valrevan.ebao.convenient.model.FormattedText;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.NoScrollListView;
import com.valrevan.ebao.view.SpringScrollView;
import com.valrevan.ebao123.std.clmana.dto.ClmAnaDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmDocDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmPayDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算单页面
 */
public class StatementActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnGroupClickListener {

    private Context mContext;
    private TextView statement_date, statement_diagnose_type, statement_diagnose, statement_hosp,statement_deductible_value;
    private TextView statement_total_cost_value;
    private ExpandableListView statement_list;
    /**
     * Backing list for PayformAdapter; refilled in place on each load so the adapter keeps
     * pointing at the same list.
     */
    private List<ClmPayDTO> clmPayDTOs = new ArrayList<ClmPayDTO>();
    private PayformAdapter payformAdapter;
    private CostformAdapter costformAdapter;
    private RadioButton btn_pay_form;
    private SpringScrollView statement_dataview;
    private LinearLayout emptyView;
    private String p_mi_id;
    private ApiRequester commonSiAbout;
    private String clm_id;
    /**
     * Backing list for CostformAdapter, holding four fixed fee category rows that loadViewData
     * rebuilds.
     */
    private ArrayList<FormattedText> costlists = new ArrayList<>();
    private TextView tvEmpty;
    private String med_type;
    /**
     * Tracks which adapter is on screen; onGroupClick reads it to choose between opening cost
     * details and expanding pay rows.
     */
    private String type = TYPE_PAY;
    public static final String TYPE_PAY = "0";
    public static final String TYPE_COST = "1";
    private String clm_date, entr_date, disch_date;
    private Intent mIntent;
    public static final int SELECT_LIST = 1;
    private TextView mTvSelf;
    private TextView mTvBasic;
    private LinearLayout mLayoutknowledge;
    private View statement_diagnose_line;
    private LinearLayout statement_diagnose_lay;
    private List<ClmDocDTO.Doc> docs = new ArrayList<>();
    private ClmDocAdapter clmDocAdapter;
    /**
     * Raw diagnosis from the server, kept unformatted for TreatDiagDelActivity, unlike the
     * displayed text that goes through toDisplayText.
     */
    private String tatement_diagnose;

    /**
     * Message 61441 attaches the pay adapter and 61442 the cost adapter; re-setting the adapter
     * makes the list redraw from the current backing list.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 61441:
                    statement_list.setAdapter(payformAdapter);// 支付明细
                    break;
                case 61442:
                    statement_list.setAdapter(costformAdapter);// 费用明细
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        setTitle(R.string.statements_unscramble);
        initView();
        loadData();
    }

    /**
     * Requests the statement for the current p_mi_id and clm_id; the reply arrives in
     * finishCallBack under the key "statements_info".
     */
    private void loadData() {
        commonSiAbout.getStatementsInfo(RequestBuilder.buildStatementsInfo(p_mi_id,
                StringUtil.toRequestParam(clm_id)));
    }

    /**
     * Sends the same request as loadData; onActivityResult calls it after replacing clm_id with
     * the picked statement.
     */
    private void loadResultData() {
        commonSiAbout.getStatementsInfo(RequestBuilder.buildStatementsInfo(p_mi_id,
                StringUtil.toRequestParam(clm_id)));
    }

    /**
     * Dispatches on the request key; responses reach this method only because initView registered
     * the activity with ApiRequester.
     */
    @Override
    public void finishCallBack(String key, String err_code, Object data, String... params) {
        if ("statements_info".equals(key)) {
            if ("0".equals(err_code)) {
                ClmAnaDTO clmAnaDTO = (ClmAnaDTO) data;
                // Casting null does not throw in Java, so this check after the cast still catches
                // an empty success reply.
                if (data == null) {
                    statement_dataview.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    emptyView.setVisibility(View.GONE);
                    statement_dataview.setVisibility(View.VISIBLE);
                    // Checking the pay button fires the group listener when the button was not
                    // already checked, resetting type to TYPE_PAY so taps match the pay list shown
                    // after reload.
                    btn_pay_form.setChecked(true);
                }
                loadViewData(clmAnaDTO);
                med_type = clmAnaDTO.getMed_type();
                statement_diagnose.setText(StringUtil.toDisplayText(clmAnaDTO.getDiag()));
                tatement_diagnose = clmAnaDTO.getDiag();
                // clm_id is replaced by the server's value, which the knowledge request below and
                // the cost detail intents use.
                clm_id = clmAnaDTO.getClm_id();
                clm_date = clmAnaDTO.getClm_date();
                entr_date = clmAnaDTO.getEntr_date();
                disch_date = clmAnaDTO.getDisch_date();
                // The knowledge reply is matched below under the key "sratements_knowledge".
                commonSiAbout.getStatementsKnowledge(RequestBuilder.buildCostDetailList(p_mi_id, StringUtil.toRequestParam(clm_id), "0", ""));
            } else {
                statement_dataview.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                if (NetworkUtil.isNetworkConnected() == true) {
                    tvEmpty.setText(R.string.statement_empty_text);
                    tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_blank, 0, 0);

                } else {
                    tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_network_failure, 0, 0);
                    tvEmpty.setText(Html.fromHtml(getResources().getString(R.string.no_net)));
                    tvEmpty.setLineSpacing(20, 1.2f);
                    tvEmpty.setOnClickListener(this);
                }
            }
        } else if ("sratements_knowledge".equals(key)) {
            if ("0".equals(err_code)) {
                ClmDocDTO dto = (ClmDocDTO) data;
                // docs is shared with clmDocAdapter, so it is refilled in place and the adapter is
                // notified; the knowledge section stays hidden when no docs come back.
                docs.clear();
                docs.addAll(dto.getList());
                clmDocAdapter.notifyDataSetChanged();
                if (docs.isEmpty()) {
                    mLayoutknowledge.setVisibility(View.GONE);
                } else {
                    mLayoutknowledge.setVisibility(View.VISIBLE);
                }
            }
        } else if ("35121".equals(err_code)) {
            ToastUtil2.show(mContext, "查询结算单相关社保知识列表失败");
        }

    }

    /**
     * Fills the header, the four styled amount lines and both list data sets from one statement.
     */
    @SuppressLint("SetTextI18n")
    private void loadViewData(ClmAnaDTO clmAnaDTO) {
        statement_date.setText(DateUtil.formatDate(clmAnaDTO.getClm_date()));
        statement_hosp.setText(clmAnaDTO.getEnt());

        // Badge colors follow the medical type: blue for outpatient (门诊), green for inpatient
        // (住院), orange for anything else.
        switch (clmAnaDTO.getMed_type()) {
            case "门诊":
                statement_diagnose_type.setBackground(mContext.getResources().getDrawable(R.drawable.would_bule_item));
                statement_diagnose_type.setTextColor(mContext.getResources().getColor(R.color.xue_mei_lan));
                break;
            case "住院":
                statement_diagnose_type.setBackground(mContext.getResources().getDrawable(R.drawable.would_zhuyuan_item));
                statement_diagnose_type.setTextColor(mContext.getResources().getColor(R.color.zhuyuan_lv));
                break;
            default:
                statement_diagnose_type.setBackground(mContext.getResources().getDrawable(R.drawable.would_orange_item));
                statement_diagnose_type.setTextColor(mContext.getResources().getColor(R.color.color_orange_fd953a));
                break;
        }

        // The deductible line shows only for inpatient claims, and the diagnosis row and its
        // divider are hidden for pharmacy purchases (药店购药).
        if (!TextUtils.isEmpty(clmAnaDTO.getMed_type())) {
            statement_diagnose_type.setVisibility(View.VISIBLE);
            statement_diagnose_type.setText(clmAnaDTO.getMed_type());
            if (clmAnaDTO.getMed_type().equals("住院")) {
                statement_deductible_value.setVisibility(View.VISIBLE);
            } else {
                statement_deductible_value.setVisibility(View.GONE);
            }
            if (clmAnaDTO.getMed_type().equals("药店购药")) {
                statement_diagnose_lay.setVisibility(View.GONE);
                statement_diagnose_line.setVisibility(View.GONE);
            } else {
                statement_diagnose_lay.setVisibility(View.VISIBLE);
                statement_diagnose_line.setVisibility(View.VISIBLE);
            }
        } else {
            statement_diagnose_type.setVisibility(View.GONE);
        }
        // The span runs from index 4, just after the four-character label "总费用：", to length - 1,
        // so the trailing unit "元" keeps the default style; for a text such as "总费用：12.50元"
        // (length 10) it covers indexes 4 to 8, "12.50".
        SpannableString spannableString = new SpannableString("总费用：" + AmountFormatUtil.formatAmountWithUnit(clmAnaDTO.getPay_tot(), "元"));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.xue_mei_lan)), 4, spannableString.length() - 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The amount is also enlarged to 16sp, converted to pixels by sp2px.
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(this)), 4, spannableString.length() - 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        statement_total_cost_value.setText(spannableString);
        // Index 4 is the end of the four-character label "起付线：", so only the amount turns gray.
        SpannableString deductibleSpan = new SpannableString("起付线：" + AmountFormatUtil.formatAmount(clmAnaDTO.getDeduc()));
        deductibleSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_999999)), 4,
                deductibleSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        statement_deductible_value.setText(deductibleSpan);

        // This label and the one below are longer than their span start (4 of 5 characters here, 8
        // of 9 below), so each gray span also covers the label's colon.
        SpannableString selfSpan = new SpannableString("自费费用：" + AmountFormatUtil.formatAmount(clmAnaDTO.getPay_c_out_of_pock()));
        selfSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_999999)), 4,
                selfSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvSelf.setText(selfSpan);

        SpannableString basicSpan = new SpannableString("基本范围内医疗费：" + AmountFormatUtil.formatAmount(clmAnaDTO.getPay_fa_tot()));
        basicSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_999999)), 8,
                basicSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvBasic.setText(basicSpan);

        clmPayDTOs.clear();
        // A null pay list leaves clmPayDTOs empty rather than failing.
        if (clmAnaDTO.getPay_list() != null)
            clmPayDTOs.addAll(clmAnaDTO.getPay_list());
        // Reattaches the pay adapter so the list shows the refilled rows.
        mHandler.sendEmptyMessage(61441);
        // Each row's secondary holds the fee string that onGroupClick parses, and tertiary holds
        // the category id "1" to "4" sent as item_cat_id.
        costlists.clear();

        FormattedText f1 = new FormattedText();
        f1.setPrimary("药物费用");
        f1.setSecondary(clmAnaDTO.getDrug_fee());
        f1.setTertiary("1");
        costlists.add(f1);
        FormattedText f2 = new FormattedText();
        f2.setPrimary("诊疗费用");
        f2.setSecondary(clmAnaDTO.getExam_fee());
        f2.setTertiary("2");
        costlists.add(f2);
        FormattedText f3 = new FormattedText();
        f3.setPrimary("材料费用");
        f3.setSecondary(clmAnaDTO.getCsum_fee());
        f3.setTertiary("3");
        costlists.add(f3);
        FormattedText f4 = new FormattedText();
        f4.setPrimary("其他费用");
        f4.setSecondary(clmAnaDTO.getOther_fee());
        f4.setTertiary("4");
        costlists.add(f4);
    }

    /**
     * Must run before loadData, which needs p_mi_id, clm_id and the registered requester set here.
     */
    private void initView() {
        mContext = this;
        p_mi_id = UserInfoStore.getInstance().getUserDTO().getMiId();
        clm_id = getIntent().getStringExtra("clm_id");
        commonSiAbout = ApiRequester.getInstance();
        commonSiAbout.register(this);

        statement_hosp = (TextView) findViewById(R.id.statement_hosp);
        LinearLayout statement_top_lay = (LinearLayout) findViewById(R.id.statement_top_lay);
        statement_diagnose_lay = (LinearLayout) findViewById(R.id.statement_diagnose_lay);
        statement_diagnose_line = findViewById(R.id.statement_diagnose_line);
        statement_list = (ExpandableListView) findViewById(R.id.statement_list);
        statement_date = (TextView) findViewById(R.id.statement_date);
        statement_diagnose_type = (TextView) findViewById(R.id.statement_diagnose_type);
        statement_diagnose = (TextView) findViewById(R.id.statement_diagnose);

        statement_total_cost_value = (TextView) findViewById(R.id.statement_total_cost_value);
        statement_deductible_value = (TextView) findViewById(R.id.statement_deductible_value);

        RadioGroup group = (RadioGroup) findViewById(R.id.statement_group);
        btn_pay_form = (RadioButton) findViewById(R.id.btn_pay_form);
        statement_dataview = (SpringScrollView) findViewById(R.id.statement_dataview);
        emptyView = (LinearLayout) findViewById(R.id.empty);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvSelf = (TextView) findViewById(R.id.tv_statement_self);
        mTvBasic = (TextView) findViewById(R.id.tv_statement_basic);
        mLayoutknowledge = (LinearLayout) findViewById(R.id.social_knowledge);
        mLayoutknowledge.setVisibility(View.GONE);
        NoScrollListView knowledge_list = (NoScrollListView) findViewById(R.id.knowledge_list);

        // Each adapter gets the activity's list itself, which is why later loads clear and refill
        // those lists instead of creating new ones.
        payformAdapter = new PayformAdapter(mContext, clmPayDTOs);
        costformAdapter = new CostformAdapter(mContext, costlists);
        clmDocAdapter = new ClmDocAdapter(mContext, docs);
        knowledge_list.setAdapter(clmDocAdapter);
        // Keeps type in step with the chosen tab and swaps the adapter through the Handler.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn_pay_form) {
                    type = TYPE_PAY;
                    mHandler.sendEmptyMessage(61441);// 支付明细
                } else if (checkedId == R.id.btn_cost_form) {
                    type = TYPE_COST;
                    mHandler.sendEmptyMessage(61442);// 费用明细
                }
            }
        });

        statement_list.setOnGroupClickListener(this);
        statement_top_lay.setOnClickListener(this);
        statement_diagnose_lay.setOnClickListener(this);
        knowledge_list.setOnItemClickListener(clmDocAdapter);
    }

    /**
     * Returning true consumes the tap so the group does not expand. In cost mode it always returns
     * true and opens the detail page only when the fee is above zero. In pay mode a row with money
     * "0" returns true and stays closed, while "15.3" returns false and expands.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
        boolean flag = true;
        if (type.equals(TYPE_COST)) {
            if (Float.valueOf(costlists.get(groupPosition).getSecondary()) > 0) {
                mIntent = new Intent(this, MedicineCostDetailsActivity.class);
                mIntent.putExtra("item_cat_id", costlists.get(groupPosition).getTertiary());
                mIntent.putExtra("clm_id", clm_id);
                mIntent.putExtra("med_type", med_type);
                mIntent.putExtra("clm_date", clm_date);
                mIntent.putExtra("entr_date", entr_date);
                mIntent.putExtra("disch_date", disch_date);
                startActivity(mIntent);
            }

        } else {
            flag = Float.valueOf(clmPayDTOs.get(groupPosition).getMoney()) <= 0;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes the displayed badge, hospital and formatted date to the picker; a chosen
            // claim id comes back through onActivityResult.
            case R.id.statement_top_lay: // 切换结算单
                mIntent = new Intent(mContext, SelectStatementListActivity.class);
                mIntent.putExtra("med_type", statement_diagnose_type.getText().toString().trim());
                mIntent.putExtra("ent", statement_hosp.getText().toString().trim());
                mIntent.putExtra("clm_date", statement_date.getText().toString().trim());
                startActivityForResult(mIntent, SELECT_LIST);
                break;
            // TreatDiagDelActivity takes its query year from the first four characters of this
            // displayed date.
            case R.id.statement_diagnose_lay:
                mIntent = new Intent(mContext, TreatDiagDelActivity.class);
                mIntent.putExtra("clm_date", statement_date.getText().toString().trim());
                mIntent.putExtra("tatement_diagnose", tatement_diagnose);
                startActivity(mIntent);

                break;
            case R.id.tv_empty: // 点击重新加载一次请求
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Only an OK result from the picker changes clm_id and reloads; other results leave the
     * current statement shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case SELECT_LIST:
                if (resultCode == RESULT_OK) {
                    clm_id = data.getStringExtra("clm_id");
                    loadResultData();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 转换sp值为px值
     */
    private int sp2px(Context context) {
        // Multiplies 16sp by scaledDensity and adds 0.5 before truncating to round; with
        // scaledDensity 3.0, 48.0 + 0.5 = 48.5 becomes 48 px.
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * 16.0f + 0.5f);
    }
}
