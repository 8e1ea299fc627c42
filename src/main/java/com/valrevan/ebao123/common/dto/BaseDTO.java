/*
 * Serializable response base that carries only a return code as a String; result DTOs extend it
 * and add their payload.
 */
package com.valrevan.ebao123.common.dto;

import java.io.Serializable;

/**
 * 返回结果基类
 */
public class BaseDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;// 返回码

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
