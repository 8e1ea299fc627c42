/*
 * Reports insurance payment status for one year as a list of PayStat rows. Each row holds a
 * payment month, an insurance type, and a separate status string for each insurance kind named in
 * its field comments. Setters store raw values and getters format them on read. The list getter
 * returns the live list.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险的缴费情况
 */
public class SocInsStatDTO extends BaseDTO {

	/**
	 * A fixed serialVersionUID. It only has an effect if BaseDTO makes this class Serializable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Kept as a String here, whereas MedicalAccountDto holds its year as a long. Parse it before
	 * doing any arithmetic.
	 */
	private String year;  //缴费年份

	/**
	 * 保险缴费表
	 */
	private List<PayStat> coll_stat_list = new ArrayList<PayStat>();
	
	public String getYear() {
		return FormatUtils.formatString(year);
	}
	public void setYear(String year) {
		this.year = year;
	}
	/**
	 * Returns the stored list, which starts empty rather than null, so callers can iterate it
	 * without a null check until a setter puts null in.
	 */
	public List<PayStat> getColl_stat_list() {
		return coll_stat_list;
	}
	public void setColl_stat_list(List<PayStat> coll_stat_list) {
		this.coll_stat_list = coll_stat_list;
	}

	/**
	 * Each row keeps its five per-insurance statuses as separate fields, each with its own getter
	 * and setter. Adding another insurance kind means adding a new field and both accessors.
	 */
	public static class PayStat {
		
		private String gs_coll_stat; //工伤保险缴费情况
		private String si_type; //保险险种
		private String sy_coll_stat; // 失业保险缴费情况
		private String yl_coll_stat; // 养老保险缴费情况
		private String yil_coll_stat; // 医疗保险缴费情况
		private String coll_mon; //缴费月份
		private String sye_coll_stat; //生育保险缴费情况
		
		public String getSi_type() {
			return FormatUtils.formatString(si_type);
		}
		public void setSi_type(String si_type) {
			this.si_type = si_type;
		}
		public String getColl_mon() {
			return FormatUtils.formatString(coll_mon);
		}
		public void setColl_mon(String coll_mon) {
			this.coll_mon = coll_mon;
		}
		public String getYl_coll_stat() {
			return FormatUtils.formatString(yl_coll_stat);
		}
		public void setYl_coll_stat(String yl_coll_stat) {
			this.yl_coll_stat = yl_coll_stat;
		}
		public String getYil_coll_stat() {
			return FormatUtils.formatString(yil_coll_stat);
		}
		public void setYil_coll_stat(String yil_coll_stat) {
			this.yil_coll_stat = yil_coll_stat;
		}
		public String getSy_coll_stat() {
			return FormatUtils.formatString(sy_coll_stat);
		}
		public void setSy_coll_stat(String sy_coll_stat) {
			this.sy_coll_stat = sy_coll_stat;
		}
		public String getGs_coll_stat() {
			return FormatUtils.formatString(gs_coll_stat);
		}
		public void setGs_coll_stat(String gs_coll_stat) {
			this.gs_coll_stat = gs_coll_stat;
		}
		public String getSye_coll_stat() {
			return FormatUtils.formatString(sye_coll_stat);
		}
		public void setSye_coll_stat(String sye_coll_stat) {
			this.sye_coll_stat = sye_coll_stat;
		}
		
		
	}
}
