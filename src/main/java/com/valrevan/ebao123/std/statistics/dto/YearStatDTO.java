/*
 * Summarizes one year's medical spending as a total plus a StatItem per cost category, each with
 * an id, a name, an amount and a percentage share. Scalar getters return through
 * FormatUtils.formatString, and the list starts empty and is returned as stored.
 */
package com.valrevan.ebao123.std.statistics.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 年度费用统计
 */
public class YearStatDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * The total is stored apart from the list; the items' fees are not summed into it.
	 */
	private String total;//本年总花费
	private String year;//年份
	private List<StatItem> list = new ArrayList<StatItem>();

	public String getTotal() {
		return FormatUtils.formatString(total);
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getYear() {
		return FormatUtils.formatString(year);
	}

	public void setYear(String year) {
		this.year = year;
	}

	public List<StatItem> getList() {
		return list;
	}

	public void setList(List<StatItem> list) {
		this.list = list;
	}

	public static class StatItem {

		private String item_id;//费用类别ID
		private String item_name;//费用类别
		private String fee;//金额
		/**
		 * The share arrives as a string, and this class does not derive it from fee and total, so
		 * it shows whatever value the supplier set.
		 */
		private String percent;//占比

		public String getItem_id() {
			return FormatUtils.formatString(item_id);
		}

		public void setItem_id(String item_id) {
			this.item_id = item_id;
		}

		public String getItem_name() {
			return FormatUtils.formatString(item_name);
		}

		public void setItem_name(String item_name) {
			this.item_name = item_name;
		}

		public String getFee() {
			return FormatUtils.formatString(fee);
		}

		public void setFee(String fee) {
			this.fee = fee;
		}

		public String getPercent() {
			return FormatUtils.formatString(percent);
		}

		public void setPercent(String percent) {
			this.percent = percent;
		}
	}
}
