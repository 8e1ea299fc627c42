/*
 * Serializable filter-condition setting with an id and a validity flag, both Strings returned
 * through FormatUtils.formatString; the flag is not a boolean, so checking it means comparing
 * strings.
 */
package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;

import java.io.Serializable;

/**
 * 筛选条件设置
 */
public class SettingConditionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fid;//条件ID
	private String valid_flag;//是否有效 1-有效

	public String getFid() {
		return FormatUtils.formatString(fid);
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getValid_flag() {
		return FormatUtils.formatString(valid_flag);
	}

	public void setValid_flag(String valid_flag) {
		this.valid_flag = valid_flag;
	}
}
