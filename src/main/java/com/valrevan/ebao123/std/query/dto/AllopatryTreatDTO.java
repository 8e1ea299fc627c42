/*
 * Flat holder of nine string fields, read and written through paired accessors. Each setter stores
 * its argument unchanged, and each getter passes the stored value through
 * FormatUtils.formatString, so formatting happens on every read rather than once on write. The
 * hospital entries are four separate fields, first to fourth, not a list, so a fifth would need a
 * new field and a new accessor pair.
 */
package com.valrevan.ebao123.std.query.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class AllopatryTreatDTO extends BaseDTO {

	/**
	 * 异地就医
	 */
	private static final long serialVersionUID = 1L;

	private String member_type;
	private String insure_type;
	private String work_station;
	private String allopatry_addr;
	private String first_hosp;
	private String second_hosp;
	private String third_hosp;
	private String fourth_hosp;
	private String province_in_out;

	/**
	 * Returns the formatted value and leaves the raw field untouched, so repeated reads format it
	 * again.
	 */
	public String getMember_type() {
		return FormatUtils.formatString(member_type);
	}

	public void setMember_type(String member_type) {
		this.member_type = member_type;
	}

	public String getInsure_type() {
		return FormatUtils.formatString(insure_type);
	}

	public void setInsure_type(String insure_type) {
		this.insure_type = insure_type;
	}

	public String getWork_station() {
		return FormatUtils.formatString(work_station);
	}

	public void setWork_station(String work_station) {
		this.work_station = work_station;
	}

	public String getAllopatry_addr() {
		return FormatUtils.formatString(allopatry_addr);
	}

	public void setAllopatry_addr(String allopatry_addr) {
		this.allopatry_addr = allopatry_addr;
	}

	/**
	 * The four hospital fields are independent, and nothing here requires them to be filled in
	 * order.
	 */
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

	public String getThird_hosp() {
		return FormatUtils.formatString(third_hosp);
	}

	public void setThird_hosp(String third_hosp) {
		this.third_hosp = third_hosp;
	}

	public String getFourth_hosp() {
		return FormatUtils.formatString(fourth_hosp);
	}

	public void setFourth_hosp(String fourth_hosp) {
		this.fourth_hosp = fourth_hosp;
	}

	public String getProvince_in_out() {
		return FormatUtils.formatString(province_in_out);
	}

	public void setProvince_in_out(String province_in_out) {
		this.province_in_out = province_in_out;
	}

}
