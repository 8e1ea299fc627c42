/*
 * Holds a list of turnout items, each with seven string fields covering an approval date, the
 * current and target hospitals, a section, a province marker, a doctor and a cause. Within each
 * item, setters keep raw strings, and getters pass them through FormatUtils.formatString on every
 * read.
 */
package com.valrevan.ebao123.std.query.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class TurnoutDTO extends BaseDTO {

	/**
	 * 转诊信息
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setList runs; the outer accessors hand over the same list reference without
	 * copying.
	 */
	private List<TurnoutItem> list;

	public List<TurnoutItem> getList() {
		return list;
	}

	public void setList(List<TurnoutItem> list) {
		this.list = list;
	}

	/**
	 * A static nested class, so items can be built without a TurnoutDTO instance.
	 */
	public static class TurnoutItem {

		private String approval_date;
		private String now_hospital;
		private String to_hospital;
		private String hospital_section;
		private String province_in_out;
		private String turnout_doctor;
		private String clinical_cause;

		public String getApproval_date() {
			return FormatUtils.formatString(approval_date);
		}

		public void setApproval_date(String approval_date) {
			this.approval_date = approval_date;
		}

		public String getNow_hospital() {
			return FormatUtils.formatString(now_hospital);
		}

		public void setNow_hospital(String now_hospital) {
			this.now_hospital = now_hospital;
		}

		/**
		 * Reads the to_hospital field and formats it like the other getters.
		 */
		public String getTo_hospita() {
			return FormatUtils.formatString(to_hospital);
		}

		public void setTo_hospita(String to_hospital) {
			this.to_hospital = to_hospital;
		}

		public String getHospital_section() {
			return FormatUtils.formatString(hospital_section);
		}

		public void setHospital_section(String hospital_section) {
			this.hospital_section = hospital_section;
		}

		public String getProvince_in_out() {
			return FormatUtils.formatString(province_in_out);
		}

		public void setProvince_in_out(String province_in_out) {
			this.province_in_out = province_in_out;
		}

		public String getTurnout_doctor() {
			return FormatUtils.formatString(turnout_doctor);
		}

		public void setTurnout_doctor(String turnout_doctor) {
			this.turnout_doctor = turnout_doctor;
		}

		public String getClinical_cause() {
			return FormatUtils.formatString(clinical_cause);
		}

		public void setClinical_cause(String clinical_cause) {
			this.clinical_cause = clinical_cause;
		}

	}

}
