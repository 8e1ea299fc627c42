/*
 * Lists maternity reimbursement records, one row per MaternReimbItem, showing totals, dates,
 * employer, allowance base, leave days, fees, allowances, birth type and fee total. Rows are
 * recycled through an ExpensesHolder kept in the view tag, and every field is rebound on each call
 * so a reused row never keeps values from another record.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.query.dto.MaternReimbDTO.MaternReimbItem;

import java.util.ArrayList;
import java.util.List;

public class FamilyExpensesAdapter extends BaseAdapter {
	private List<MaternReimbItem> mList= new ArrayList<MaternReimbItem>();
	private Context mContext;
	private LayoutInflater mInflater;
	private String flag;
	/**
	 * Keeps the caller's list itself rather than a copy; it must not be null, since getCount calls
	 * size on it directly.
	 */
	public FamilyExpensesAdapter(Context context, List<MaternReimbItem> list) {
		super();
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		 return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MaternReimbItem item = mList.get(position);
		ExpensesHolder holder;
		if (convertView == null) {
			// Inflated without a parent; the holder is created once per new view and reused after
			// that through the tag.
			convertView = mInflater.inflate(R.layout.itme_family_expenses, null);
			holder = new ExpensesHolder();
			holder.reimbTotal = (TextView) convertView.findViewById(R.id.reim_total_amount);
			holder.reimbDate = (TextView) convertView.findViewById(R.id.reimbursement_date);
			holder.bearDate = (TextView) convertView.findViewById(R.id.bearing_time);
			holder.unit = (TextView) convertView.findViewById(R.id.unit);
			holder.cardinalNum = (TextView) convertView.findViewById(R.id.cardinal_num);
			holder.babyBreak = (TextView) convertView.findViewById(R.id.baby_break);
			holder.medicalFee = (TextView) convertView.findViewById(R.id.medical_fee);
			holder.benefit = (TextView) convertView.findViewById(R.id.benefit);
			holder.subsidy = (TextView) convertView.findViewById(R.id.subsidy);
			holder.bearType = (TextView) convertView.findViewById(R.id.bearing_type);
			holder.treatmentAmount = (TextView) convertView.findViewById(R.id.treatment_amount);
			convertView.setTag(holder);
		} else {
			holder = (ExpensesHolder) convertView.getTag();
			
		}
		String reimbTotal = item.getReimb_sum();
		// The total goes through formatAmount, unlike the other amounts below, which use
		// formatAmountOrDash.
		holder.reimbTotal.setText(AmountFormatUtil.formatAmount(reimbTotal));//报销总额
		// The reimbursement date and the birth date go through two different DateUtil formatters.
		holder.reimbDate.setText(DateUtil.formatDate(item.getReimb_date()));//报销日期
		holder.bearDate.setText(DateUtil.formatShortDate(item.getBear_date()));//生育时间
		holder.unit.setText(StringUtil.toDisplayText(item.getWork_station()));//供职单位
		// Money fields pass through AmountFormatUtil and text fields such as the employer and
		// leave days through StringUtil.toDisplayText, each taking the raw string from the item.
		holder.cardinalNum.setText(AmountFormatUtil.formatAmountOrDash(item.getBenefit_base()));//生育津贴基数
		holder.babyBreak.setText(StringUtil.toDisplayText(item.getMatern_leavedays()));//产假天数
		holder.medicalFee.setText(AmountFormatUtil.formatAmountOrDash(item.getMedical_fee()));//医疗费
		holder.benefit.setText(AmountFormatUtil.formatAmountOrDash(item.getBenefit()));//生育津贴
		holder.subsidy.setText(AmountFormatUtil.formatAmountOrDash(item.getSubsidy()));//生活补助
		
		// The birth type comes from the item's scfs field.
		holder.bearType.setText(StringUtil.toDisplayText(item.getScfs()));//生育方式
		holder.treatmentAmount.setText(AmountFormatUtil.formatAmountOrDash(item.getMatern_fee_sum()));//生育医疗费用合计
		return convertView;
	}
	
	/**
	 * Holds the eleven text views looked up once per inflated row.
	 */
	class ExpensesHolder {
		private TextView reimbTotal;//报销总额
		private TextView reimbDate;//报销日期
		private TextView bearDate;//生育时间
		private TextView unit;//供职单位
		private TextView cardinalNum;//生育津贴基数
		private TextView babyBreak;//产假天数
		private TextView medicalFee;//医疗费
		private TextView benefit;//生育津贴
		private TextView subsidy;//生活补助
		private TextView bearType;//生育方式
		private TextView treatmentAmount;//生育医疗费用合计
		
	}

}
