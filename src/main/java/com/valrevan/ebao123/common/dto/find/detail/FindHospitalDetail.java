/*
 * Response that adds a DataMap payload to the inherited return code; dataMap is null until
 * setDataMap runs, so readers must check it first.
 */
package com.valrevan.ebao123.common.dto.find.detail;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 医院详情
 */
public class FindHospitalDetail extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private DataMap dataMap;

	public DataMap getDataMap() {
		return dataMap;
	}

	public void setDataMap(DataMap dataMap) {
		this.dataMap = dataMap;
	}
}
