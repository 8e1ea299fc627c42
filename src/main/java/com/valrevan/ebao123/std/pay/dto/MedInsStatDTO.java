/*
 * Reports one year of medical insurance payments as a list of monthly PayStat entries. Each entry
 * has a month, a payment status, the personal amount and a MedInsDetDTO detail. String getters go
 * through FormatUtils.formatString, while the list and the detail object are returned as stored.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 医疗保险缴费情况
 */
public class MedInsStatDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private String year;//缴费年份
	/**
	 * The list starts empty, so the getter does not yield null unless setColl_stat_list stores a
	 * null.
	 */
	private List<PayStat> coll_stat_list = new ArrayList<PayStat>();

	public String getYear() {
		return FormatUtils.formatString(year);
	}

	public void setYear(String year) {
		this.year = year;
	}

	public List<PayStat> getColl_stat_list() {
		return coll_stat_list;
	}

	public void setColl_stat_list(List<PayStat> coll_stat_list) {
		this.coll_stat_list = coll_stat_list;
	}

	public static class PayStat {

		private String month;//缴费月份
		private String coll_stat;//缴费状态
		private String self_coll;//个人缴费金额
		/**
		 * The detail has no initializer and is returned without formatting, so a month whose
		 * detail was never set gives null here.
		 */
		private MedInsDetDTO detail;//缴费明细

		public String getMonth() {
			return FormatUtils.formatString(month);
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getColl_stat() {
			return FormatUtils.formatString(coll_stat);
		}

		public void setColl_stat(String coll_stat) {
			this.coll_stat = coll_stat;
		}

		public String getSelf_coll() {
			return FormatUtils.formatString(self_coll);
		}

		public void setSelf_coll(String self_coll) {
			this.self_coll = self_coll;
		}

		public MedInsDetDTO getDetail() {
			return detail;
		}

		public void setDetail(MedInsDetDTO detail) {
			this.detail = detail;
		}
	}
}
