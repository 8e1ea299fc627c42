/*
 * Holds a person's personal details as strings: birth date, age, gender, ethnicity, retirement
 * flag, phone numbers, address, postcode, email and nationality. Each setter stores its argument
 * as given, and each getter returns it through FormatUtils.formatString, so formatting happens on
 * every read.
 */
package com.valrevan.ebao123.std.pbase.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 用户的详细请求信息
 */
public class UserDetailDTO extends BaseDTO {

	/**
	 * A fixed serialVersionUID. It only matters if BaseDTO makes this class Serializable.
	 */
	private static final long serialVersionUID = 1L;
	private String p_birth; /* 出生日期 */
	/**
	 * Age is stored separately from p_birth and is never calculated from it, so the two can
	 * disagree if only one of them is set.
	 */
	private String p_age; // 年龄
	private String p_gend; /* 性别 */
	private String p_ethnic; /* 民族 */
	/**
	 * Held separately from InsuranceDTO.YlInfo.retire_flag. Setting one does not update the other.
	 */
	private String retire_flag; /* 离退休标志 */
	private String phone; // 固定电话
	private String mobile; // 手机
	private String p_addr; // 地址
	private String addr_post_code; // 地址邮编
	/**
	 * Stored as given, with no format check on email, phone, mobile or postcode.
	 */
	private String email; // 邮箱
	private String nationality; // 国籍

	public String getP_gend() {
		return FormatUtils.formatString(p_gend);
	}

	public void setP_gend(String p_gend) {
		this.p_gend = p_gend;
	}

	public String getP_ethnic() {
		return FormatUtils.formatString(p_ethnic);
	}

	public void setP_ethnic(String p_ethnic) {
		this.p_ethnic = p_ethnic;
	}

	public String getRetire_flag() {
		return FormatUtils.formatString(retire_flag);
	}

	public void setRetire_flag(String retire_flag) {
		this.retire_flag = retire_flag;
	}

	public String getP_birth() {
		return FormatUtils.formatString(p_birth);
	}

	public void setP_birth(String p_birth) {
		this.p_birth = p_birth;
	}

	public String getP_age() {
		return FormatUtils.formatString(p_age);
	}

	public void setP_age(String p_age) {
		this.p_age = p_age;
	}

	public String getPhone() {
		return FormatUtils.formatString(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return FormatUtils.formatString(mobile);
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getP_addr() {
		return FormatUtils.formatString(p_addr);
	}

	public void setP_addr(String p_addr) {
		this.p_addr = p_addr;
	}

	public String getAddr_post_code() {
		return FormatUtils.formatString(addr_post_code);
	}

	public void setAddr_post_code(String addr_post_code) {
		this.addr_post_code = addr_post_code;
	}

	public String getEmail() {
		return FormatUtils.formatString(email);
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNationality() {
		return FormatUtils.formatString(nationality);
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

}
