/*
 * Serializable node in a tree of payment lines. Each node has a display name, an amount and a fee
 * column name, and dtl_list holds child nodes of the same type. The three String getters pass
 * their fields through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 支付情况
 */
public class ClmPayDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String disp_name;//显示名称
	private String money;//金额
	private String fee_col_name;//费用列名
	/**
	 * Not initialised, so it is null until set; code walking the tree must treat null like an
	 * empty list at leaf nodes.
	 */
	private List<ClmPayDTO> dtl_list;//明细

	public String getDisp_name() {
		return FormatUtils.formatString(disp_name);
	}

	public void setDisp_name(String disp_name) {
		this.disp_name = disp_name;
	}

	public String getMoney() {
		return FormatUtils.formatString(money);
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getFee_col_name() {
		return FormatUtils.formatString(fee_col_name);
	}

	public void setFee_col_name(String fee_col_name) {
		this.fee_col_name = fee_col_name;
	}

	public List<ClmPayDTO> getDtl_list() {
		return dtl_list;
	}

	public void setDtl_list(List<ClmPayDTO> dtl_list) {
		this.dtl_list = dtl_list;
	}
}
