/*
 * Request holding what a user submits for a complaint: complainant details, the unit complained
 * about and its code, the facts and demands, and the team and anonymity flags. Unlike the response
 * DTOs, it neither extends BaseDTO nor implements Serializable, so it has no return code. Every
 * getter returns its field passed through FormatUtils.formatString, and every setter stores its
 * input unchanged, so the flags stay Strings.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

/**
 * 投诉举报请求
 */
public class ComplaintRequestDTO {

	/**
	 * Neither userId nor entCode has a counterpart in ComplaintDetailDTO, so these two are set
	 * here but can't be read back through that class.
	 */
	private String userId;
	private String pName;//投诉人
	private String pIdNo;//身份证号
	private String phone;//联系电话
	private String entName;//单位名称
	private String entAddr;//单位地址
	private String entChrgMan;//单位负责人
	private String entPhone;//单位电话
	private String entCode;//单位编码
	private String factDesc;//事实描述
	private String reqDesc;//投诉请求
	private String teamFlag;//集体投诉标志
	private String anmFlag;//匿名标志

	public String getUserId() {
		return FormatUtils.formatString(userId);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Lowercase p after get, as in ComplaintDetailDTO, so bean-style tools name the property
	 * pName; keep the accessor names of both classes in step.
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

	public String getEntName() {
		return FormatUtils.formatString(entName);
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}

	public String getEntAddr() {
		return FormatUtils.formatString(entAddr);
	}

	public void setEntAddr(String entAddr) {
		this.entAddr = entAddr;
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

	public String getEntCode() {
		return FormatUtils.formatString(entCode);
	}

	public void setEntCode(String entCode) {
		this.entCode = entCode;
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

	public String getTeamFlag() {
		return FormatUtils.formatString(teamFlag);
	}

	public void setTeamFlag(String teamFlag) {
		this.teamFlag = teamFlag;
	}

	public String getAnmFlag() {
		return FormatUtils.formatString(anmFlag);
	}

	public void setAnmFlag(String anmFlag) {
		this.anmFlag = anmFlag;
	}
}
