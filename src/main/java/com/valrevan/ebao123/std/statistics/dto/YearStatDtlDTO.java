/*
 * Lists a year's individual medical settlements, one DtlItem each. An item holds the amount, the
 * total payment, the treatment type, the settlement, admission and discharge dates, the hospital
 * name and the disease. The list starts empty, and each DtlItem getter returns its stored string
 * through FormatUtils.formatString while each setter keeps the raw value.
 */
package com.valrevan.ebao123.std.statistics.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 年度费用明细
 */
public class YearStatDtlDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * The list is non-null from construction, but setList can replace it with null.
	 */
	private List<DtlItem> list = new ArrayList<DtlItem>();

	public List<DtlItem> getList() {
		return list;
	}

	public void setList(List<DtlItem> list) {
		this.list = list;
	}

	public static class DtlItem {

		private String fee;//金额
		/**
		 * fee and pay_tot are separate strings, and no relation between them is computed or
		 * checked here.
		 */
		private String pay_tot;//总金额
		private String med_type_name;//就医类型
		private String clm_date;//结算时间
		/**
		 * The dates are plain strings that are never parsed, so ordering or comparing them is left
		 * to the caller and depends on their text form.
		 */
		private String entr_date;//入院时间
		private String disch_date;//出院时间
		private String org_name;//医院名称
		private String sd_desc;//病种

		public String getFee() {
			return FormatUtils.formatString(fee);
		}

		public void setFee(String fee) {
			this.fee = fee;
		}

		public String getPay_tot() {
			return FormatUtils.formatString(pay_tot);
		}

		public void setPay_tot(String pay_tot) {
			this.pay_tot = pay_tot;
		}

		public String getMed_type_name() {
			return FormatUtils.formatString(med_type_name);
		}

		public void setMed_type_name(String med_type_name) {
			this.med_type_name = med_type_name;
		}

		public String getClm_date() {
			return FormatUtils.formatString(clm_date);
		}

		public void setClm_date(String clm_date) {
			this.clm_date = clm_date;
		}

		public String getEntr_date() {
			return FormatUtils.formatString(entr_date);
		}

		public void setEntr_date(String entr_date) {
			this.entr_date = entr_date;
		}

		public String getDisch_date() {
			return FormatUtils.formatString(disch_date);
		}

		public void setDisch_date(String disch_date) {
			this.disch_date = disch_date;
		}

		public String getOrg_name() {
			return FormatUtils.formatString(org_name);
		}

		public void setOrg_name(String org_name) {
			this.org_name = org_name;
		}

		public String getSd_desc() {
			return FormatUtils.formatString(sd_desc);
		}

		public void setSd_desc(String sd_desc) {
			this.sd_desc = sd_desc;
		}
	}
}
