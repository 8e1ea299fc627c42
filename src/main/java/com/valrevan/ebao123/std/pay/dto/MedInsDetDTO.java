/*
 * Carries one medical insurance payment query result: the query month and time, the insured unit,
 * the county, the payment level and household type, and a list of CollStat payment rows. Setters
 * store values as given, while each String getter passes its field through
 * FormatUtils.formatString on every read, so the value read back can differ from the one stored.
 * The list getter returns the list object itself, not a copy.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 医疗参保缴费情况
 */
public class MedInsDetDTO {

	private String month;// 查询月份
	private String date;// 查询时间
	private String si_org_name;// 参保单位名称
	private String county; // String 所属区县
	/**
	 * 缴费数据集合
	 */
	private List<CollStat> coll_stat_list = new ArrayList<CollStat>();
	private String gov_call; // 提示信息（概要查询）
	private String coll_lvl;//缴费档次
	private String coll_type;//缴费户口类别  0-农村 1-非农村
	
	
	public String getMonth() {
		return FormatUtils.formatString(month);
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getDate() {
		return FormatUtils.formatString(date);
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getSi_org_name() {
		return FormatUtils.formatString(si_org_name);
	}
	public void setSi_org_name(String si_org_name) {
		this.si_org_name = si_org_name;
	}
	public String getCounty() {
		return FormatUtils.formatString(county);
	}
	public void setCounty(String county) {
		this.county = county;
	}
	/**
	 * Hands out the stored list itself, so adding or removing rows through it changes this object.
	 */
	public List<CollStat> getColl_stat_list() {
		return coll_stat_list;
	}
	public void setColl_stat_list(List<CollStat> coll_stat_list) {
		this.coll_stat_list = coll_stat_list;
	}
	public String getGov_call() {
		return FormatUtils.formatString(gov_call);
	}
	public void setGov_call(String gov_call) {
		this.gov_call = gov_call;
	}
	public String getColl_lvl() {
		return FormatUtils.formatString(coll_lvl);
	}
	public void setColl_lvl(String coll_lvl) {
		this.coll_lvl = coll_lvl;
	}
	public String getColl_type() {
		return FormatUtils.formatString(coll_type);
	}
	public void setColl_type(String coll_type) {
		this.coll_type = coll_type;
	}

	/**
	 * 参保缴费情况
	 */
	public static class CollStat {

		/**
		 * One row of coll_stat_list. Like the outer class, it formats values when they are read,
		 * not when they are written.
		 */
		private String si_cat;//险种名称

		private String coll_base;//缴费基数

		private String self_coll;//个人缴费金额

		private String org_coll;//单位缴费金额

		public String getSi_cat() {
			return FormatUtils.formatString(si_cat);
		}

		public void setSi_cat(String si_cat) {
			this.si_cat = si_cat;
		}

		public String getColl_base() {
			return FormatUtils.formatString(coll_base);
		}

		public void setColl_base(String coll_base) {
			this.coll_base = coll_base;
		}

		public String getSelf_coll() {
			return FormatUtils.formatString(self_coll);
		}

		public void setSelf_coll(String self_coll) {
			this.self_coll = self_coll;
		}

		public String getOrg_coll() {
			return FormatUtils.formatString(org_coll);
		}

		public void setOrg_coll(String org_coll) {
			this.org_coll = org_coll;
		}

	}
}
