/*
 * Response holding a return code and a data String. It doesn't extend BaseDTO, so it can't be
 * passed where a BaseDTO is expected, and both getters return the stored values unchanged.
 */
package com.valrevan.ebao123.common.dto;

import java.io.Serializable;

/**
 * 返回结果基类（带data）
 */
public class BaseDTO2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;// 返回码
	private String data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
