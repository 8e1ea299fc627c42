/*
 * Lists pension payments as month and amount pairs, the same shape as PensionDetDTO's entries but
 * without a type or a total. The list starts empty, and each Pension getter returns its stored
 * string through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.pension.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 养老金领取列表
 */
public class PensionListDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private List<Pension> pension_list = new ArrayList<Pension>();

	public List<Pension> getPension_list() {
		return pension_list;
	}

	public void setPension_list(List<Pension> pension_list) {
		this.pension_list = pension_list;
	}

	public static class Pension {

		private String month;//发放月份
		/**
		 * Amounts stay strings, so no numeric parsing or rounding happens here.
		 */
		private String money;//金额

		public String getMonth() {
			return FormatUtils.formatString(month);
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getMoney() {
			return FormatUtils.formatString(money);
		}

		public void setMoney(String money) {
			this.money = money;
		}
	}
}
