/*
 * Serializable dictionary entry made of an id and a display name; each getter returns its field
 * passed through FormatUtils.formatString, while the setters store the raw input.
 */
package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;

import java.io.Serializable;

/**
 * 字典项
 */
public class DictRecordDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;//字典ID
	private String dispName;//显示名称

	public String getId() {
		return FormatUtils.formatString(id);
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDispName() {
		return FormatUtils.formatString(dispName);
	}

	public void setDispName(String dispName) {
		this.dispName = dispName;
	}
}
