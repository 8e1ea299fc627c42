/*
 * Holds a user's brief identity: name, social security number and social security card number.
 * Each is stored raw and returned through FormatUtils.formatString, and neither number gets a
 * format or length check.
 */
package com.valrevan.ebao123.std.pbase.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 用户简要信息
 */
public class UserBriefDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private String p_name;//姓名
	private String p_cert_no;//社会保障号码
	private String si_card_no;//社保卡号

	public String getP_name() {
		return FormatUtils.formatString(p_name);
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	public String getP_cert_no() {
		return FormatUtils.formatString(p_cert_no);
	}

	public void setP_cert_no(String p_cert_no) {
		this.p_cert_no = p_cert_no;
	}

	public String getSi_card_no() {
		return FormatUtils.formatString(si_card_no);
	}

	public void setSi_card_no(String si_card_no) {
		this.si_card_no = si_card_no;
	}
}
