/*
 * Flat holder of twelve string fields covering an approval date, sickness and chronic types, two
 * hospitals, a benefit period and related settings. Every getter passes the stored value through
 * FormatUtils.formatString. Setters store the raw argument, except setChronic_detail, which also
 * formats on write, so that one field is formatted both when stored and when read.
 */
package com.valrevan.ebao123.std.query.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class ChronicBenefitDTO extends BaseDTO {

	/**
	 * 慢性病待遇
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * approval_date is stored as entered, and formatting is left to getApproval_date.
	 */
	private String approval_date;
	private String sickness_type;
	private String chronic_type;
	private String first_hosp;
	private String second_hosp;
	/**
	 * The start and end dates are plain strings; neither setter parses them or checks that the
	 * start comes before the end.
	 */
	private String benefit_start_date;
	private String benefit_end_date;
	private String transfer_type;
	private String benefit_type;
	private String chronic_std;
	private String year_check;
	private String chronic_detail;

	
	/**
	 * Each getter returns a freshly formatted result built from the raw field and leaves the field
	 * itself unchanged.
	 */
	public String getApproval_date() {
		return FormatUtils.formatString(approval_date);
	}

	public void setApproval_date(String approval_date) {
		this.approval_date = approval_date;
	}

	public String getSickness_type() {
		return FormatUtils.formatString(sickness_type);
	}

	public void setSickness_type(String sickness_type) {
		this.sickness_type = sickness_type;
	}
	
	public String getChronic_type() {
		return FormatUtils.formatString(chronic_type);
	}

	public void setChronic_type(String chronic_type) {
		this.chronic_type = chronic_type;
	}

	public String getFirst_hosp() {
		return FormatUtils.formatString(first_hosp);
	}

	public void setFirst_hosp(String first_hosp) {
		this.first_hosp = first_hosp;
	}

	public String getSecond_hosp() {
		return FormatUtils.formatString(second_hosp);
	}

	public void setSecond_hosp(String second_hosp) {
		this.second_hosp = second_hosp;
	}

	public String getBenefit_start_date() {
		return FormatUtils.formatString(benefit_start_date);
	}

	public void setBenefit_start_date(String benefit_start_date) {
		this.benefit_start_date = benefit_start_date;
	}

	public String getBenefit_end_date() {
		return FormatUtils.formatString(benefit_end_date);
	}

	public void setBenefit_end_date(String benefit_end_date) {
		this.benefit_end_date = benefit_end_date;
	}

	public String getTransfer_type() {
		return FormatUtils.formatString(transfer_type);
	}

	public void setTransfer_type(String transfer_type) {
		this.transfer_type = transfer_type;
	}

	public String getBenefit_type() {
		return FormatUtils.formatString(benefit_type);
	}

	public void setBenefit_type(String benefit_type) {
		this.benefit_type = benefit_type;
	}

	public String getChronic_std() {
		return FormatUtils.formatString(chronic_std);
	}

	public void setChronic_std(String chronic_std) {
		this.chronic_std = chronic_std;
	}

	public String getYear_check() {
		return FormatUtils.formatString(year_check);
	}

	public void setYear_check(String year_check) {
		this.year_check = year_check;
	}

	public String getChronic_detail() {
		return FormatUtils.formatString(chronic_detail);
	}

	public void setChronic_detail(String chronic_detail) {
		// Formats at store time, so the field never holds the raw argument; getChronic_detail then
		// formats the already formatted value.
		this.chronic_detail = FormatUtils.formatString(chronic_detail);
	}

}
