/*
 * Response describing a card's loss-report status on top of the inherited return code: holder
 * name, ID number, card number, state, and the lock and unlock dates. Everything is a String,
 * dates included, and each getter returns its field through FormatUtils.formatString, so comparing
 * dates needs parsing by the caller.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 社保卡挂失状态
 */
public class SiCardStateDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private String name;//姓名
	private String idNo;//身份证号
	private String siCardNo;//社保卡号
	private String state;//状态
	/**
	 * The state and both dates have independent setters; nothing here keeps them consistent with
	 * each other.
	 */
	private String lockDate;//挂失日期
	private String unlockDate;//解挂日期

	public String getName() {
		return FormatUtils.formatString(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdNo() {
		return FormatUtils.formatString(idNo);
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getSiCardNo() {
		return FormatUtils.formatString(siCardNo);
	}

	public void setSiCardNo(String siCardNo) {
		this.siCardNo = siCardNo;
	}

	public String getState() {
		return FormatUtils.formatString(state);
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getLockDate() {
		return FormatUtils.formatString(lockDate);
	}

	public void setLockDate(String lockDate) {
		this.lockDate = lockDate;
	}

	public String getUnlockDate() {
		return FormatUtils.formatString(unlockDate);
	}

	public void setUnlockDate(String unlockDate) {
		this.unlockDate = unlockDate;
	}
}
