/*
 * Reports social insurance payments for one period: the insured unit, its county, a
 * minimum-living-allowance flag and a list of CollDetail entries, one per insurance category. Each
 * CollDetail holds the category name, the personal, unit and government amounts, and the payment
 * base, level and status. It also holds a CollInfo that carries its own unit name and county.
 * Strings are stored raw and returned through FormatUtils.formatString, while the list and the
 * CollInfo objects are returned as stored.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 社会保险缴费明细
 */
public class SocInsDetDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private String year;//缴费年月
	private String si_org_name;//参保单位名称
	private String county;//所属区县
	private String base_living_flag;//低保标志
	/**
	 * The list is initialized empty, so a result with no categories reads as empty rather than
	 * null until a setter passes null.
	 */
	private List<CollDetail> coll_detail_list = new ArrayList<CollDetail>();

	public String getYear() {
		return FormatUtils.formatString(year);
	}

	public void setYear(String year) {
		this.year = year;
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

	public String getBase_living_flag() {
		return FormatUtils.formatString(base_living_flag);
	}

	public void setBase_living_flag(String base_living_flag) {
		this.base_living_flag = base_living_flag;
	}

	public List<CollDetail> getColl_detail_list() {
		return coll_detail_list;
	}

	public void setColl_detail_list(List<CollDetail> coll_detail_list) {
		this.coll_detail_list = coll_detail_list;
	}

	public static class CollDetail {

		private String si_cat;//险种名称
		private String self_coll;//个人缴费金额
		private String coll_stat;//缴费状态
		/**
		 * The base and the three amounts are separate strings; nothing here computes an amount
		 * from the base or checks that the amounts add up.
		 */
		private String coll_base;//缴费基数
		private String org_coll;//单位缴费金额
		private String coll_lvl;//缴费档次
		private String grv_coll;//政府补贴金额
		/**
		 * Each CollDetail builds its own CollInfo at construction, so getColl_info returns an
		 * object even when no unit data was set.
		 */
		private CollInfo coll_info = new CollInfo();//缴费单位信息

		public String getSi_cat() {
			return FormatUtils.formatString(si_cat);
		}

		public void setSi_cat(String si_cat) {
			this.si_cat = si_cat;
		}

		public String getSelf_coll() {
			return FormatUtils.formatString(self_coll);
		}

		public void setSelf_coll(String self_coll) {
			this.self_coll = self_coll;
		}

		public String getColl_stat() {
			return FormatUtils.formatString(coll_stat);
		}

		public void setColl_stat(String coll_stat) {
			this.coll_stat = coll_stat;
		}

		public String getColl_base() {
			return FormatUtils.formatString(coll_base);
		}

		public void setColl_base(String coll_base) {
			this.coll_base = coll_base;
		}

		public String getOrg_coll() {
			return FormatUtils.formatString(org_coll);
		}

		public void setOrg_coll(String org_coll) {
			this.org_coll = org_coll;
		}

		public String getColl_lvl() {
			return FormatUtils.formatString(coll_lvl);
		}

		public void setColl_lvl(String coll_lvl) {
			this.coll_lvl = coll_lvl;
		}

		public String getGrv_coll() {
			return FormatUtils.formatString(grv_coll);
		}

		public void setGrv_coll(String grv_coll) {
			this.grv_coll = grv_coll;
		}

		public CollInfo getColl_info() {
			return coll_info;
		}

		public void setColl_info(CollInfo coll_info) {
			this.coll_info = coll_info;
		}
	}

	/**
	 * CollInfo is declared at the outer level but reached through CollDetail. Its si_org_name and
	 * county repeat the top-level field names, yet each category holds its own values for them.
	 */
	public static class CollInfo {

		private String stat;//1-显示单位信息
		private String si_org_name;//参保单位名称
		private String county;//所属区县

		public String getStat() {
			return FormatUtils.formatString(stat);
		}

		public void setStat(String stat) {
			this.stat = stat;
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
	}
}
