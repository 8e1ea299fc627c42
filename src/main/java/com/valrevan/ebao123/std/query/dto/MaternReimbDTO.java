/*
 * Holds a list of reimbursement items, each a flat set of eleven string fields such as dates,
 * amounts and a day count. The outer getter and setter pass the list by reference with no copying
 * or null check. Inside each item, setters store raw strings and getters pass them through
 * FormatUtils.formatString, so amounts stay as text, and nothing here sums or converts them.
 */
package com.valrevan.ebao123.std.query.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class MaternReimbDTO extends BaseDTO {

	/**
	 * 生育报销信息
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setList is called; after that, getList returns that same list.
	 */
	private List<MaternReimbItem> list;

	public List<MaternReimbItem> getList() {
		return list;
	}

	public void setList(List<MaternReimbItem> list) {
		this.list = list;
	}

	/**
	 * A static nested class that does not extend BaseDTO, so items inherit nothing from it.
	 */
	public static class MaternReimbItem {

		private String work_station;
		private String bear_date;
		private String benefit_base;
		/**
		 * A day count held as text, with no numeric parsing done.
		 */
		private String matern_leavedays;
		private String medical_fee;
		private String benefit;
		private String subsidy;
		/**
		 * matern_fee_sum and reimb_sum are stored as given; nothing here derives them from
		 * medical_fee, benefit or subsidy.
		 */
		private String matern_fee_sum;
		private String reimb_sum;
		private String reimb_date;
		private String scfs;

		public String getWork_station() {
			return FormatUtils.formatString(work_station);
		}

		public void setWork_station(String work_station) {
			this.work_station = work_station;
		}

		public String getBear_date() {
			return FormatUtils.formatString(bear_date);
		}

		public void setBear_date(String bear_date) {
			this.bear_date = bear_date;
		}

		public String getBenefit_base() {
			return FormatUtils.formatString(benefit_base);
		}

		public void setBenefit_base(String benefit_base) {
			this.benefit_base = benefit_base;
		}

		public String getMatern_leavedays() {
			return FormatUtils.formatString(matern_leavedays);
		}

		public void setMatern_leavedays(String matern_leavedays) {
			this.matern_leavedays = matern_leavedays;
		}

		public String getMedical_fee() {
			return FormatUtils.formatString(medical_fee);
		}

		public void setMedical_fee(String medical_fee) {
			this.medical_fee = medical_fee;
		}

		public String getBenefit() {
			return FormatUtils.formatString(benefit);
		}

		public void setBenefit(String benefit) {
			this.benefit = benefit;
		}

		public String getSubsidy() {
			return FormatUtils.formatString(subsidy);
		}

		public void setSubsidy(String subsidy) {
			this.subsidy = subsidy;
		}

		public String getMatern_fee_sum() {
			return FormatUtils.formatString(matern_fee_sum);
		}

		public void setMatern_fee_sum(String matern_fee_sum) {
			this.matern_fee_sum = matern_fee_sum;
		}

		public String getReimb_sum() {
			return FormatUtils.formatString(reimb_sum);
		}

		public void setReimb_sum(String reimb_sum) {
			this.reimb_sum = reimb_sum;
		}

		public String getReimb_date() {
			return FormatUtils.formatString(reimb_date);
		}

		public void setReimb_date(String reimb_date) {
			this.reimb_date = reimb_date;
		}

		public String getScfs() {
			return FormatUtils.formatString(scfs);
		}

		public void setScfs(String scfs) {
			this.scfs = scfs;
		}

	}
}
