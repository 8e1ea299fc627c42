/*
 * Holds one year's account figures as strings together with a list of AccHisRecord entries. Every
 * String getter passes the stored value through FormatUtils.formatString, while each setter keeps
 * the raw value, so a getter returns the formatted form rather than necessarily the exact string
 * that was set.
 */
package com.valrevan.ebao123.std.medacc.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

public class SingleAccInfoDTO extends BaseDTO {

	private static final long serialVersionUID = -7918858314259631004L;
	/**年份**/
	private String year;
	/**当年产生的利息**/
	private String cur_in;
	/**当年支出总额**/
	private String cur_out;
	/**当年划转金额**/
	private String balance;
	/**历史比对**/
	List<AccHisRecord> acc_his_list = new ArrayList<AccHisRecord>();
	/**历史结余**/
	private String past_out;
	/**截止目前历史结余**/
	private String past_balance;
	public String getYear() {
		return FormatUtils.formatString(year);
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getBalance() {
		return FormatUtils.formatString(balance);
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getCur_in() {
		return FormatUtils.formatString(cur_in);
	}
	public void setCur_in(String cur_in) {
		this.cur_in = cur_in;
	}
	public String getCur_out() {
		return FormatUtils.formatString(cur_out);
	}
	public void setCur_out(String cur_out) {
		this.cur_out = cur_out;
	}
	/**
	 * Returns the live list itself, with no formatting, so changes a caller makes to it show up in
	 * this DTO. It starts as an empty ArrayList, so it stays non-null unless setAcc_his_list is
	 * given null.
	 */
	public List<AccHisRecord> getAcc_his_list() {
		return acc_his_list;
	}
	public void setAcc_his_list(List<AccHisRecord> acc_his_list) {
		this.acc_his_list = acc_his_list;
	}
	public String getPast_out() {
		return FormatUtils.formatString(past_out);
	}
	public void setPast_out(String past_out) {
		this.past_out = past_out;
	}
	public String getPast_balance() {
		return FormatUtils.formatString(past_balance);
	}
	public void setPast_balance(String past_balance) {
		this.past_balance = past_balance;
	}
}
