package com.valrevan.ebao123.std.personal.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO2;

/**
 * Unlike UserCodeLoginBean, this class keeps id and loginTime as Strings and has no "--" fallback.
 * Every getter instead routes through FormatUtils.formatString, so a value read back may differ
 * from what was set.
 */
public class UserDTO extends BaseDTO2 {

	private static final long serialVersionUID = 6918778819685510023L;

	private String id;
	private String userCode;
	private String userName;
	private String phone;
	private String loginTime;
	private String loginIp;
	private String miId;
	private String roleId;
	private String emp_city_flag;
	private String retire_flag;

	/**
	 * @return the id
	 */
	public String getId() {
		// Every getter in this class formats on read, while setters store the raw argument, so the
		// stored field and the getter can disagree.
		return FormatUtils.formatString(id);
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the userCode
	 */
	public String getUserCode() {
		return FormatUtils.formatString(userCode);
	}

	/**
	 * @param userCode
	 *            the userCode to set
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return FormatUtils.formatString(userName);
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return FormatUtils.formatString(phone);
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the loginTime
	 */
	public String getLoginTime() {
		// loginTime is a String here, whereas UserCodeLoginBean holds a long, so values crossing
		// between the two classes need conversion.
		return FormatUtils.formatString(loginTime);
	}

	/**
	 * @param loginTime
	 *            the loginTime to set
	 */
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * @return the loginIp
	 */
	public String getLoginIp() {
		return FormatUtils.formatString(loginIp);
	}

	/**
	 * @param loginIp
	 *            the loginIp to set
	 */
	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}

	/**
	 * @return the miId
	 */
	public String getMiId() {
		return FormatUtils.formatString(miId);
	}

	/**
	 * @param miId
	 *            the miId to set
	 */
	public void setMiId(String miId) {
		this.miId = miId;
	}

	/**
	 * @return the roleId
	 */
	public String getRoleId() {
		return FormatUtils.formatString(roleId);
	}

	/**
	 * @param roleId
	 *            the roleId to set
	 */
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * @return the emp_city_flag
	 */
	public String getEmp_city_flag() {
		return FormatUtils.formatString(emp_city_flag);
	}

	/**
	 * Unlike the earlier accessors, the flag accessors carry no doc comments but follow the same
	 * rule: raw store, formatted read.
	 */
	public void setEmp_city_flag(String emp_city_flag) {
		this.emp_city_flag = emp_city_flag;
	}

	public String getRetire_flag() {
		return FormatUtils.formatString(retire_flag);
	}

	public void setRetire_flag(String retire_flag) {
		this.retire_flag = retire_flag;
	}
}
