/*
 * Response reporting card-processing progress on top of the inherited return code: current state,
 * handling time, agency name and pick-up place, all Strings returned through
 * FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 社保卡办理进度
 */
public class SiCardStateQueryDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private String currentState;//当前进度
	private String operTime;//办理时间
	/**
	 * Despite the generic name, getName here yields the handling agency, not a person's name as in
	 * SiCardStateDTO.
	 */
	private String name;//经办机构
	private String place;//领卡地点

	public String getCurrentState() {
		return FormatUtils.formatString(currentState);
	}

	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	public String getOperTime() {
		return FormatUtils.formatString(operTime);
	}

	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}

	public String getName() {
		return FormatUtils.formatString(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlace() {
		return FormatUtils.formatString(place);
	}

	public void setPlace(String place) {
		this.place = place;
	}
}
