/*
 * Response listing past complaints on top of the inherited return code. Each ComplainHistroy entry
 * holds a record number, a date, a unit, a team flag and a complaint id as Strings, and each of
 * its getters passes its field through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉举报记录
 */
public class ComplaintHistroyDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so getComplainHistroyList is not null unless null is set; the setter keeps the
	 * caller's list rather than a copy.
	 */
	private List<ComplainHistroy> complainHistroyList = new ArrayList<ComplainHistroy>();

	public List<ComplainHistroy> getComplainHistroyList() {
		return complainHistroyList;
	}

	public void setComplainHistroyList(List<ComplainHistroy> complainHistroyList) {
		this.complainHistroyList = complainHistroyList;
	}

	/**
	 * Static, so entries can be built without an outer DTO; it extends nothing, so an entry has no
	 * return code of its own.
	 */
	public static class ComplainHistroy {

		private String recordNo;//受理编号
		private String date;//投诉日期
		private String org;//被投诉单位
		private String teamFlg;//集体投诉标志
		private String bcId;//投诉ID

		public String getRecordNo() {
			return FormatUtils.formatString(recordNo);
		}

		public void setRecordNo(String recordNo) {
			this.recordNo = recordNo;
		}

		public String getDate() {
			return FormatUtils.formatString(date);
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getOrg() {
			return FormatUtils.formatString(org);
		}

		public void setOrg(String org) {
			this.org = org;
		}

		public String getTeamFlg() {
			return FormatUtils.formatString(teamFlg);
		}

		public void setTeamFlg(String teamFlg) {
			this.teamFlg = teamFlg;
		}

		public String getBcId() {
			return FormatUtils.formatString(bcId);
		}

		public void setBcId(String bcId) {
			this.bcId = bcId;
		}
	}
}
