/*
 * Response describing one complaint on top of the return code from BaseDTO: the unit complained
 * about, the complaint text, the complainant and two flags. All thirteen fields are Strings, dates
 * and flags included, so no parsing or checking happens here. Each getter returns its field passed
 * through FormatUtils.formatString, and each setter stores its argument unchanged.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 投诉举报详情
 */
public class ComplaintDetailDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private String entName;//单位名称
	private String entChrgMan;//单位负责人
	private String entPhone;//单位电话
	private String entAddr;//单位地址
	private String cdate;//投诉日期
	/**
	 * Separate from the inherited code field, which holds the response's return code rather than
	 * anything about this complaint.
	 */
	private String retCode;//受理编号
	private String factDesc;//事实描述
	private String reqDesc;//投诉请求
	/**
	 * Both flags are kept as raw Strings; the values that mark a flag as set are not defined in
	 * this class.
	 */
	private String anmFlag;//匿名标志
	private String teamFlag;//集体投诉标志
	private String pName;//投诉人
	private String pIdNo;//身份证号
	private String phone;//联系电话

	public String getEntName() {
		return FormatUtils.formatString(entName);
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}

	public String getEntChrgMan() {
		return FormatUtils.formatString(entChrgMan);
	}

	public void setEntChrgMan(String entChrgMan) {
		this.entChrgMan = entChrgMan;
	}

	public String getEntPhone() {
		return FormatUtils.formatString(entPhone);
	}

	public void setEntPhone(String entPhone) {
		this.entPhone = entPhone;
	}

	public String getEntAddr() {
		return FormatUtils.formatString(entAddr);
	}

	public void setEntAddr(String entAddr) {
		this.entAddr = entAddr;
	}

	public String getCdate() {
		return FormatUtils.formatString(cdate);
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public String getRetCode() {
		return FormatUtils.formatString(retCode);
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getFactDesc() {
		return FormatUtils.formatString(factDesc);
	}

	public void setFactDesc(String factDesc) {
		this.factDesc = factDesc;
	}

	public String getReqDesc() {
		return FormatUtils.formatString(reqDesc);
	}

	public void setReqDesc(String reqDesc) {
		this.reqDesc = reqDesc;
	}

	public String getAnmFlag() {
		return FormatUtils.formatString(anmFlag);
	}

	public void setAnmFlag(String anmFlag) {
		this.anmFlag = anmFlag;
	}

	public String getTeamFlag() {
		return FormatUtils.formatString(teamFlag);
	}

	public void setTeamFlag(String teamFlag) {
		this.teamFlag = teamFlag;
	}

	/**
	 * Named getpName with a lowercase p, so bean-style tools see a property called pName; renaming
	 * it to getPName would change that property name to PName.
	 */
	public String getpName() {
		return FormatUtils.formatString(pName);
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public String getpIdNo() {
		return FormatUtils.formatString(pIdNo);
	}

	public void setpIdNo(String pIdNo) {
		this.pIdNo = pIdNo;
	}

	public String getPhone() {
		return FormatUtils.formatString(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
