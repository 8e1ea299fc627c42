/*
 * Response that adds a HosFilterDataMap payload to the inherited return code; getDataMap returns
 * null until setDataMap is called, so callers must check it.
 */
package com.valrevan.ebao123.common.dto.find.filter;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 医院列表筛选条件
 */
public class FindHosFilterInfoDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private HosFilterDataMap dataMap;

	public HosFilterDataMap getDataMap() {
		return dataMap;
	}

	public void setDataMap(HosFilterDataMap dataMap) {
		this.dataMap = dataMap;
	}
}
