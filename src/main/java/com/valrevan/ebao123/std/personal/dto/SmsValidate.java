/*
 * Wraps one OnlyCode as its data payload.
 */
package com.valrevan.ebao123.std.personal.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class SmsValidate extends BaseDTO {


	private static final long serialVersionUID = -3955523583394945633L;

	private OnlyCode data;

	/**
	 * 构造方法
	 */
	public SmsValidate() {

	}

	/**
	 * Unlike the no-argument constructor, which leaves data null, this stores the given OnlyCode
	 * reference.
	 */
	public SmsValidate(OnlyCode data) {

		this.data = data;
	}

	public OnlyCode getData() {
		return data;
	}

	public void setData(OnlyCode data) {
		this.data = data;
	}

}
