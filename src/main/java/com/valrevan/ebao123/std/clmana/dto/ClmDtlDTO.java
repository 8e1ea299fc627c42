/*
 * Response listing the fee items of a settlement on top of the inherited return code. Each
 * ClmDetail holds an item name, a copay type, a count, a unit and an amount. The list starts
 * empty, and setList stores the caller's reference. Each entry getter passes its field through
 * FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用明细
 */
public class ClmDtlDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private List<ClmDetail> list = new ArrayList<ClmDetail>();

	public List<ClmDetail> getList() {
		return list;
	}

	public void setList(List<ClmDetail> list) {
		this.list = list;
	}

	public static class ClmDetail {

		private String item_name;//项目名称
		private String copay_type;//自付类别
		/**
		 * Count and amount are Strings, so totals or unit prices need the caller to parse them
		 * first, for example "2" and "10.50", before any arithmetic.
		 */
		private String cnt;//数量
		private String sale_unit;//单位
		private String sum_money;//金额

		public String getItem_name() {
			return FormatUtils.formatString(item_name);
		}

		public void setItem_name(String item_name) {
			this.item_name = item_name;
		}

		public String getCopay_type() {
			return FormatUtils.formatString(copay_type);
		}

		public void setCopay_type(String copay_type) {
			this.copay_type = copay_type;
		}

		public String getCnt() {
			return FormatUtils.formatString(cnt);
		}

		public void setCnt(String cnt) {
			this.cnt = cnt;
		}

		public String getSale_unit() {
			return FormatUtils.formatString(sale_unit);
		}

		public void setSale_unit(String sale_unit) {
			this.sale_unit = sale_unit;
		}

		public String getSum_money() {
			return FormatUtils.formatString(sum_money);
		}

		public void setSum_money(String sum_money) {
			this.sum_money = sum_money;
		}
	}
}
