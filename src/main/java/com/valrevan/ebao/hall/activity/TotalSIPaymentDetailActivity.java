/*
 * Shows one month's social insurance payment detail: it requests the month given in the MONTH
 * extra from QueryService and fills the header fields and an expandable list from the SocInsDetDTO
 * reply. The SITYPE extra "0" selects the worker layout with a company row and year-month date;
 * any other value gives a year-only layout. A footer TipView under the list shows either a
 * low-income tip quoting the pension self-paid amount, or a general tip when any item's self-paid
 * amount is -1.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.CusSiPaymentDetailAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao.view.TipView;
import com.valrevan.ebao123.std.pay.dto.SocInsDetDTO;

/**
 *社保详单
 */
public class TotalSIPaymentDetailActivity extends BaseActivity {
	
	/**社保类型*/
	private boolean isWorker;
	
	/**年份key*/
	private TextView tvYearKey;
	
	/**年份*/
	private TextView tvYear;
	private LinearLayout layoutCompany;
	/**单位名称*/
	private TextView tvCompany;
	/**住址*/
	private TextView tvAddress;
	
	/**社保类型显示*/
	private LinearLayout mLayoutIndex;
	private LinearLayout mLayoutIndexWorkers;
	
	/**详细列表*/
	private ExpandableListView mListView;
	/**异常提示*/
	private TipView tipView;
	
	private CusSiPaymentDetailAdapter adapter;
	
	/**
	 * Self-paid amount of the last list item whose category contains 养老; it is never cleared in
	 * this class.
	 */
	public String self_coll;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sipayment_detail);
		initView();
		
		sendRequest();
	}
	
	private void initView() {
		// Only the exact string "0" selects worker mode; a missing extra gives the other layout.
		isWorker = "0".equals(getIntent().getStringExtra("SITYPE"));
		
		tvTitle.setText(R.string.pay_detail);
		
		tvYearKey = (TextView) findViewById(R.id.tv_year_key);
		tvYear = (TextView) findViewById(R.id.tv_year);
		layoutCompany = (LinearLayout) findViewById(R.id.layout_company);
		tvCompany = (TextView) findViewById(R.id.tv_company);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		
		mListView = (ExpandableListView) findViewById(R.id.nsl_si_payment_detail);
		// The footer is added before setAdapter and stays hidden until loadViewData decides a tip
		// applies.
		tipView = new TipView(this, R.string.pay_detail_tip);
		tipView.setLeftDrawable(R.drawable.social_icon_pay);
		tipView.setVisibility(View.GONE);
		mListView.addFooterView(tipView);
		adapter = new CusSiPaymentDetailAdapter(this);
		mListView.setAdapter(adapter);
		
		mLayoutIndex = (LinearLayout) findViewById(R.id.si_detail_index);
		mLayoutIndexWorkers = (LinearLayout) findViewById(R.id.si_detail_index_workers);
		if(isWorker){
			layoutCompany.setVisibility(View.VISIBLE);
			mLayoutIndex.setVisibility(View.GONE);
			mLayoutIndexWorkers.setVisibility(View.VISIBLE);
			tvYearKey.setText("年月:");
		}else{
			mLayoutIndex.setVisibility(View.VISIBLE);
			mLayoutIndexWorkers.setVisibility(View.GONE);
			layoutCompany.setVisibility(View.GONE);
			tvYearKey.setText("年份:");
		}
		
	}
	
	/**
	 * 加载数据
	 */
	private void loadViewData(SocInsDetDTO dto){
		if(isWorker){
			// Worker mode shows year and month, the other mode only the year; nonNull turns a null
			// result into displayable text.
			tvYear.setText(StringUtil.nonNull(DateUtil.format(dto.getYear(), "yyyy-MM")));
		}else{
			tvYear.setText(StringUtil.nonNull(DateUtil.format(dto.getYear(), "yyyy")));
		}
		tvCompany.setText(StringUtil.nonNull(dto.getSi_org_name()));
		tvAddress.setText(StringUtil.nonNull(dto.getCounty()));
		
		// The adapter is updated only for a non-empty list, so an empty list leaves earlier rows
		// in place.
		if(dto.getColl_detail_list().size()>0){
			adapter.setData(dto.getColl_detail_list());

				// The loop does not stop at a match, so the last matching item's amount wins.
				for(int i=0;i<dto.getColl_detail_list().size();i++){
					if(dto.getColl_detail_list().get(i).getSi_cat().contains("养老")){
						
						self_coll = dto.getColl_detail_list().get(i).getSelf_coll();
					}
				}
		}
		
		// The low-income tip needs flag "1" and a positive amount, for example "120.5", which is
		// inserted into the tip text; otherwise any item whose amount parses to exactly -1 shows
		// the general tip with the pay icon.
		if(dto.getBase_living_flag().equals("1")&&!TextUtils.isEmpty(self_coll)&&Double.valueOf(self_coll)>0){
			tipView.setVisibility(View.VISIBLE);
			// The low-income tip is shown without an icon.
			tipView.getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			tipView.setText(getResources().getString(R.string.pay_detail_poor_tip, self_coll));
		}else if(dto.getColl_detail_list().size() > 0){
			for(int i=0;i<dto.getColl_detail_list().size();i++){
				if(!TextUtils.isEmpty(dto.getColl_detail_list().get(i).getSelf_coll()) 
						&& Double.valueOf(dto.getColl_detail_list().get(i).getSelf_coll()) == -1){
					tipView.setVisibility(View.VISIBLE);
					tipView.getTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_icon_pay, 0, 0, 0);
					tipView.setText(getResources().getString(R.string.pay_detail_tip));
				}
			}
		}
	}
	
	
	private void sendRequest(){
		// The MONTH extra is reformatted as yyyyMM before the request is built.
		String month = DateUtil.format(getIntent().getStringExtra("MONTH"), "yyyyMM");
		JsonParams params = RequestBuilder.buildMonthRequest(UserInfoStore.getInstance().getUserDTO().getMiId(), month);
		QueryService service=QueryService.getInstance();
		service.register(this);
		service.querySiPaymentDetail(params);
	}
	
	
	@Override
	public void finishCallBack(String action, String retCode, Object obj,
			String... errormsg) {
		// Only a successful getSiPaymentDetail reply fills the view; every reply then reaches the
		// empty-view handling below.
		if ("getSiPaymentDetail".equals(action)) {
			if("0".equals(retCode)){
				loadViewData((SocInsDetDTO)obj);
			}
		}
		
		// The first callback creates the empty view with its message and attaches it to the list;
		// later callbacks call showEmptyState(false) on it.
		if(mListView.getEmptyView()==null){
			emptyView=mEmptyView.showEmptyView(mListView,"未找到相关数据");
			mListView.setEmptyView(emptyView);
		}else{
			mEmptyView.showEmptyState(false);
		}
	}
}
