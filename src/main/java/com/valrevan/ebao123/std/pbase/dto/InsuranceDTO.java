/*
 * Groups one person's insurance data. It holds two payment status lists, each paired with a most
 * recent insured unit, plus a list of pension units, nested medical, unemployment and work injury
 * details, and two code strings. Every list and nested object is created with the instance, so a
 * new object can be read without null checks until a setter replaces one with null. String getters
 * here and in the nested types run FormatUtils.formatString on read, except getP_corp_0 and
 * getP_corp_1, which return raw values.
 */
package com.valrevan.ebao123.std.pbase.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 参保相关信息
 */
public class InsuranceDTO extends BaseDTO {

	/**
	 * A fixed serialVersionUID. It only matters if BaseDTO makes this class Serializable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The suffixes pair each list with its unit: coll_stat_list_0 goes with p_corp_0, and
	 * coll_stat_list_1 goes with p_corp_1. Both lists hold the same CollStat type.
	 */
	private List<CollStat> coll_stat_list_0 = new ArrayList<CollStat>();/* 缴费情况表(非离退休)(1.非离退休(有单位)) */
	private String p_corp_0;/* 最近一次参保单位(1.非离退休(有单位)) */
	private List<CollStat> coll_stat_list_1 = new ArrayList<CollStat>();/* 缴费情况表(离退休)(2.离退休(个人城居保)) */
	private String p_corp_1;/* 最近一次参保单位(2.离退休(个人城居保)) */
	/**
	 * 养老保险实际参保单位
	 */
	private List<SiOrg> si_org_list = new ArrayList<SiOrg>();
	/**
	 * These nested objects are created eagerly, so getYb_info, getSybx and getGsbx return an
	 * object even if none was ever set. Passing null to one of the setters removes that guarantee.
	 */
	private YbInfo yb_info = new YbInfo(); // 医疗参保信息
	private SybxInfo sybx = new SybxInfo(); // 失业保险信息
	private GsbxInfo gsbx = new GsbxInfo(); // 工伤保险信息
	private String p_si_cat_id; /* 养老保险参保身份 */
	private String regn_tc; /* 户口性质 */

	public String getRegn_tc() {
		return FormatUtils.formatString(regn_tc);
	}

	public void setRegn_tc(String regn_tc) {
		this.regn_tc = regn_tc;
	}

	public String getP_si_cat_id() {
		return FormatUtils.formatString(p_si_cat_id);
	}

	public void setP_si_cat_id(String p_si_cat_id) {
		this.p_si_cat_id = p_si_cat_id;
	}

	/**
	 * Returns p_corp_0 as stored and skips the FormatUtils.formatString step that the other String
	 * getters apply.
	 */
	public String getP_corp_0() {
		return p_corp_0;
	}

	public void setP_corp_0(String p_corp_0) {
		this.p_corp_0 = p_corp_0;
	}

	public List<CollStat> getColl_stat_list_0() {
		return coll_stat_list_0;
	}

	public void setColl_stat_list_0(List<CollStat> coll_stat_list_0) {
		this.coll_stat_list_0 = coll_stat_list_0;
	}

	/**
	 * Returns the raw value, like getP_corp_0.
	 */
	public String getP_corp_1() {
		return p_corp_1;
	}

	public void setP_corp_1(String p_corp_1) {
		this.p_corp_1 = p_corp_1;
	}

	public List<CollStat> getColl_stat_list_1() {
		return coll_stat_list_1;
	}

	public void setColl_stat_list_1(List<CollStat> coll_stat_list_1) {
		this.coll_stat_list_1 = coll_stat_list_1;
	}

	public List<SiOrg> getSi_org_list() {
		return si_org_list;
	}

	public void setSi_org_list(List<SiOrg> si_org_list) {
		this.si_org_list = si_org_list;
	}

	public YbInfo getYb_info() {
		return yb_info;
	}

	public void setYb_info(YbInfo yb_info) {
		this.yb_info = yb_info;
	}

	public SybxInfo getSybx() {
		return sybx;
	}

	public void setSybx(SybxInfo sybx) {
		this.sybx = sybx;
	}

	public GsbxInfo getGsbx() {
		return gsbx;
	}

	public void setGsbx(GsbxInfo gsbx) {
		this.gsbx = gsbx;
	}

	/**
	 * 保险的缴费情况
	 */
	public static class CollStat {

		/**
		 * Shares its simple name with MedInsDetDTO.CollStat, but it is a separate type with
		 * different fields. Code that imports both must qualify one of them.
		 */
		private String coll_stat; // 缴费情况（月)
		private String si_type; // 社会保险类型(如:城镇职工养老保险养老保险 、城镇居民医疗保险)

		public String getSi_type() {
			return FormatUtils.formatString(si_type);
		}

		public void setSi_type(String si_type) {
			this.si_type = si_type;
		}

		public String getColl_stat() {
			return FormatUtils.formatString(coll_stat);
		}

		public void setColl_stat(String coll_stat) {
			this.coll_stat = coll_stat;
		}
	}

	/**
	 * 养老保险实际参保单位
	 */
	public static class SiOrg {

		/**
		 * Entry type of si_org_list. It has CollStat's si_type and coll_stat pair plus the unit
		 * name.
		 */
		private String si_org_name;
		private String si_type; // 养老保险子险种类型
		private String coll_stat; // 缴费情况（月)

		public String getSi_org_name() {
			return FormatUtils.formatString(si_org_name);
		}

		public void setSi_org_name(String si_org_name) {
			this.si_org_name = si_org_name;
		}

		public String getSi_type() {
			return FormatUtils.formatString(si_type);
		}

		public void setSi_type(String si_type) {
			this.si_type = si_type;
		}

		public String getColl_stat() {
			return FormatUtils.formatString(coll_stat);
		}

		public void setColl_stat(String coll_stat) {
			this.coll_stat = coll_stat;
		}

	}

	/**
	 * 养老参保信息
	 */
	public static class YlInfo {

		/**
		 * Month counts and the flag are all held as strings, so parse them before any arithmetic
		 * or comparison.
		 */
		private String conti_coll_month;
		private String tot_coll_month; // 累计缴费月数
		private String retire_flag; // 退休标志

		public String getRetire_flag() {
			return FormatUtils.formatString(retire_flag);
		}

		public void setRetire_flag(String retire_flag) {
			this.retire_flag = retire_flag;
		}

		public String getTot_coll_month() {
			return FormatUtils.formatString(tot_coll_month);
		}

		public void setTot_coll_month(String tot_coll_month) {
			this.tot_coll_month = tot_coll_month;
		}

		public String getConti_coll_month() {
			return FormatUtils.formatString(conti_coll_month);
		}

		public void setConti_coll_month(String conti_coll_month) {
			this.conti_coll_month = conti_coll_month;
		}

	}

	/**
	 * 医疗参保信息
	 */
	public static class YbInfo {

		/**
		 * Counts, flags and dates are all strings. scjfrq and bcjfrq are set independently, with
		 * no check on how the two dates relate.
		 */
		private String tot_coll_month; // 累计缴费月数
		private String cbzt; // 参保状态
		private String sfnj; // 是否欠缴
		private String ywbz;
		private String debz;
		private String scjfrq; // 缴费日期
		private String bcjfrq; // 补充缴费日期
		private String mi_treat_type;
		private String mi_treat_stat;

		public String getMi_treat_type() {
			return FormatUtils.formatString(mi_treat_type);
		}

		public void setMi_treat_type(String mi_treat_type) {
			this.mi_treat_type = mi_treat_type;
		}

		public String getMi_treat_stat() {
			return FormatUtils.formatString(mi_treat_stat);
		}

		public void setMi_treat_stat(String mi_treat_stat) {
			this.mi_treat_stat = mi_treat_stat;
		}

		public String getCbzt() {
			return FormatUtils.formatString(cbzt);
		}

		public void setCbzt(String cbzt) {
			this.cbzt = cbzt;
		}

		public String getSfnj() {
			return FormatUtils.formatString(sfnj);
		}

		public void setSfnj(String sfnj) {
			this.sfnj = sfnj;
		}

		public String getYwbz() {
			return FormatUtils.formatString(ywbz);
		}

		public void setYwbz(String ywbz) {
			this.ywbz = ywbz;
		}

		public String getDebz() {
			return FormatUtils.formatString(debz);
		}

		public void setDebz(String debz) {
			this.debz = debz;
		}

		public String getScjfrq() {
			return FormatUtils.formatString(scjfrq);
		}

		public void setScjfrq(String scjfrq) {
			this.scjfrq = scjfrq;
		}

		public String getBcjfrq() {
			return FormatUtils.formatString(bcjfrq);
		}

		public void setBcjfrq(String bcjfrq) {
			this.bcjfrq = bcjfrq;
		}

		public String getTot_coll_month() {
			return FormatUtils.formatString(tot_coll_month);
		}

		public void setTot_coll_month(String tot_coll_month) {
			this.tot_coll_month = tot_coll_month;
		}
	}

	/**
	 * 失业保险信息
	 */
	public static class SybxInfo {

		/**
		 * Has the same four fields as GsbxInfo, but it is a distinct type, so an instance of one
		 * cannot be passed to the other's setter.
		 */
		private String jfzt; // 缴费状态
		private String cbzt; // 参保状态
		private String jflx; // 缴费类型
		private String scjfrq; // 失业缴费日期

		public String getScjfrq() {
			return FormatUtils.formatString(scjfrq);
		}

		public void setScjfrq(String scjfrq) {
			this.scjfrq = scjfrq;
		}

		public String getJflx() {
			return FormatUtils.formatString(jflx);
		}

		public void setJflx(String jflx) {
			this.jflx = jflx;
		}

		public String getCbzt() {
			return FormatUtils.formatString(cbzt);
		}

		public void setCbzt(String cbzt) {
			this.cbzt = cbzt;
		}

		public String getJfzt() {
			return FormatUtils.formatString(jfzt);
		}

		public void setJfzt(String jfzt) {
			this.jfzt = jfzt;
		}

	}

	/**
	 * 工伤保险信息
	 */
	public static class GsbxInfo {

		/**
		 * Mirrors SybxInfo field for field. A change to one type does not carry over to the other.
		 */
		private String jfzt; // 缴费状态
		private String cbzt; // 参保状态
		private String jflx; // 缴费类型
		private String scjfrq; // 工伤缴费日期

		public String getScjfrq() {
			return FormatUtils.formatString(scjfrq);
		}

		public void setScjfrq(String scjfrq) {
			this.scjfrq = scjfrq;
		}

		public String getJflx() {
			return FormatUtils.formatString(jflx);
		}

		public void setJflx(String jflx) {
			this.jflx = jflx;
		}

		public String getCbzt() {
			return FormatUtils.formatString(cbzt);
		}

		public void setCbzt(String cbzt) {
			this.cbzt = cbzt;
		}

		public String getJfzt() {
			return FormatUtils.formatString(jfzt);
		}

		public void setJfzt(String jfzt) {
			this.jfzt = jfzt;
		}

	}

}
