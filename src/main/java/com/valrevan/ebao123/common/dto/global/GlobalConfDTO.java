/*
 * Collects four sets of filter conditions in one object, each field named after the numeric code
 * in its comment. Two fields share the DocSsFilterDTO type; the others use FindSettingDTO and
 * FindHosFilterInfoDTO. Each field is independent and stays null until its setter runs.
 */
package com.valrevan.ebao123.common.dto.global;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;

public class GlobalConfDTO extends BaseDTO{

	private static final long serialVersionUID = 8534186027468947137L;
	/**
	 * 15203处方单据筛选条件
	 */
	private DocSsFilterDTO data15203;
	/**
	 * 15303检查单据筛选条件
	 */
	private DocSsFilterDTO data15303;
	/**
	 * 9400医院导航筛选条件
	 */
	private FindSettingDTO data9400;
	/**
	 * 9500医院列表筛选条件
	 */
	private FindHosFilterInfoDTO data9500;

	/**
	 * Getters return the stored object itself, so changes made through it show up in this
	 * configuration.
	 */
	public DocSsFilterDTO getData15203() {
		return data15203;
	}
	public void setData15203(DocSsFilterDTO data15203) {
		this.data15203 = data15203;
	}
	public DocSsFilterDTO getData15303() {
		return data15303;
	}
	public void setData15303(DocSsFilterDTO data15303) {
		this.data15303 = data15303;
	}
	public FindSettingDTO getData9400() {
		return data9400;
	}
	public void setData9400(FindSettingDTO data9400) {
		this.data9400 = data9400;
	}
	public FindHosFilterInfoDTO getData9500() {
		return data9500;
	}
	public void setData9500(FindHosFilterInfoDTO data9500) {
		this.data9500 = data9500;
	}


}
