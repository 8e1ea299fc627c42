/*
 * Response holding a social security card's contact details on top of the inherited return code:
 * card number, mobile, landline, email, address, postcode, and a bound mobile and email kept
 * separately. All nine fields are Strings, and each getter returns its field through
 * FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 社保卡信息
 */
public class SiCardInfoDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * The only field without a note; its getter and setter use a lowercase p after get and set, so
	 * bean-style tools see the property as pMiId.
	 */
	private String pMiId;
	private String siCardNo;//社保卡号
	private String mobile;//手机
	private String phone;//固定电话
	private String email;//邮箱
	private String addr;//地址
	private String postCode;//邮编
	/**
	 * Stored apart from mobile and email, so setting one pair leaves the other unchanged.
	 */
	private String bindMobile;//绑定手机
	private String bindEmail;//绑定邮箱

	public String getpMiId() {
		return FormatUtils.formatString(pMiId);
	}

	public void setpMiId(String pMiId) {
		this.pMiId = pMiId;
	}

	public String getSiCardNo() {
		return FormatUtils.formatString(siCardNo);
	}

	public void setSiCardNo(String siCardNo) {
		this.siCardNo = siCardNo;
	}

	public String getMobile() {
		return FormatUtils.formatString(mobile);
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return FormatUtils.formatString(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return FormatUtils.formatString(email);
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddr() {
		return FormatUtils.formatString(addr);
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getPostCode() {
		return FormatUtils.formatString(postCode);
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getBindMobile() {
		return FormatUtils.formatString(bindMobile);
	}

	public void setBindMobile(String bindMobile) {
		this.bindMobile = bindMobile;
	}

	public String getBindEmail() {
		return FormatUtils.formatString(bindEmail);
	}

	public void setBindEmail(String bindEmail) {
		this.bindEmail = bindEmail;
	}
}
