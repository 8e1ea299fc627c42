package com.valrevan.ebao123.common.dto.find.filter;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.DictRecordGroupDTO;

/**
 * The field and accessor names REGN and HOSP01 to HOSP03 are kept upper case; renaming them
 * changes the property names that any name-based mapping depends on.
 */
public class HosFilterDataMap extends BaseDTO {

	private static final long serialVersionUID = 4751711203531577714L;

	/**
	 * 地区下拉列表
	 */
	private DictRecordGroupDTO REGN;
	/**
	 * 等级下拉列表
	 */
	private DictRecordGroupDTO HOSP01;
	/**
	 * 类型下拉列表
	 */
	private DictRecordGroupDTO HOSP02;
	/**
	 * 医保下拉列表
	 */
	private DictRecordGroupDTO HOSP03;
	

	/**
	 * @return the REGN
	 */
	public DictRecordGroupDTO getREGN() {
		return REGN;
	}
	/**
	 * @param rEGN the REGN to set
	 */
	public void setREGN(DictRecordGroupDTO rEGN) {
		REGN = rEGN;
	}
	/**
	 * @return the HOSP01
	 */
	public DictRecordGroupDTO getHOSP01() {
		return HOSP01;
	}
	/**
	 * @param hOSP01 the HOSP01 to set
	 */
	public void setHOSP01(DictRecordGroupDTO hOSP01) {
		HOSP01 = hOSP01;
	}
	/**
	 * @return the HOSP02
	 */
	public DictRecordGroupDTO getHOSP02() {
		return HOSP02;
	}
	/**
	 * @param hOSP02 the HOSP02 to set
	 */
	public void setHOSP02(DictRecordGroupDTO hOSP02) {
		HOSP02 = hOSP02;
	}
	/**
	 * @return the HOSP03
	 */
	public DictRecordGroupDTO getHOSP03() {
		return HOSP03;
	}
	/**
	 * @param hOSP03 the HOSP03 to set
	 */
	public void setHOSP03(DictRecordGroupDTO hOSP03) {
		HOSP03 = hOSP03;
	}


}
