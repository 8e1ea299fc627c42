/*
 * Holds the user's own account summary: real name, social security card number, phone number and
 * the count of evaluations still pending. Setters store raw strings, and getters return them
 * through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.personalcCenter.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 我的账户信息
 */
public class MyInfoDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private String real_name;//真实姓名
	private String card_no;//社会保障卡号
	private String phone_no;//手机号
	/**
	 * The pending count is a string, so callers must parse it before doing arithmetic.
	 */
	private String eval_count;//待评价数

	public String getReal_name() {
		return FormatUtils.formatString(real_name);
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getCard_no() {
		return FormatUtils.formatString(card_no);
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getPhone_no() {
		return FormatUtils.formatString(phone_no);
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public String getEval_count() {
		return FormatUtils.formatString(eval_count);
	}

	public void setEval_count(String eval_count) {
		this.eval_count = eval_count;
	}
}
