/*
 * Carries a single code string that SmsValidate wraps.
 */
package com.valrevan.ebao123.std.personal.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class OnlyCode extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private String onlyCode;

	/**
	 * 构造方法
	 */
	public OnlyCode() {
		// Starts empty rather than null, so getOnlyCode returns non-null until null is set.
		this.onlyCode = "";
	}

	public String getOnlyCode() {
		return onlyCode;
	}

	public void setOnlyCode(String onlyCode) {
		this.onlyCode = onlyCode;
	}




}
