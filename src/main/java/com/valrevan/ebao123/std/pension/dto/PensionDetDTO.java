/*
 * Lists pension payments, with a month, type and amount in each PensionDet, alongside a total.
 * Scalar getters return values through FormatUtils.formatString, and the list is returned as
 * stored.
 */
package com.valrevan.ebao123.std.pension.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 养老金领取明细
 */
public class PensionDetDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * The total is set on its own; nothing here sums det_list, so it holds whatever total the
	 * caller supplies.
	 */
	private String sum_money;//合计金额
	/**
	 * The list starts as an empty list rather than null.
	 */
	private List<PensionDet> det_list = new ArrayList<PensionDet>();

	public String getSum_money() {
		return FormatUtils.formatString(sum_money);
	}

	public void setSum_money(String sum_money) {
		this.sum_money = sum_money;
	}

	public List<PensionDet> getDet_list() {
		return det_list;
	}

	public void setDet_list(List<PensionDet> det_list) {
		this.det_list = det_list;
	}

	public static class PensionDet {

		private String month;//发放月份
		private String type;//类型
		private String money;//金额

		public String getMonth() {
			return FormatUtils.formatString(month);
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getType() {
			return FormatUtils.formatString(type);
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getMoney() {
			return FormatUtils.formatString(money);
		}

		public void setMoney(String money) {
			this.money = money;
		}
	}
}
