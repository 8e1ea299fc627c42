/*
 * Holds a user's profile: name, ID card, contact details, address, personal details, remark, tags
 * and photo URL, as plain fields with getters and setters. Each String getter returns its field
 * passed through StringUtil.normalize, while each setter stores what it receives unchanged, so the
 * stored value and the value read back can differ. The tags list has no normalization and is kept
 * and returned as the same reference.
 */
package com.valrevan.ebao.personal.model;

import com.valrevan.ebao.model.BaseEntity;
import com.valrevan.ebao.util.StringUtil;

import java.util.List;

public class UserInfo extends BaseEntity{
	
	private String userName;//用户名称
	private String idCard;//用户身份证号
	private String phone;//手机号
	private String email;//邮箱
	private String address;//地址
	private String zipCode;//邮编
	private String gender;//性别
	private String birthday;//出生日期
	private String nation;//民族
	private String education;//教育
	private String occupation;//职业
	private String company;//公司
	private String remark;//备注
	private List<String> tags;//标签
	private String photoUrl;//头像URL


	/**
	 * Like every String getter here, this applies StringUtil.normalize at read time, so the field
	 * keeps whatever the setter stored and each call repeats the step.
	 */
	public String getUserName() {
		return StringUtil.normalize(userName);
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getIdCard() {
		return StringUtil.normalize(idCard);
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getPhone() {
		return StringUtil.normalize(phone);
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return StringUtil.normalize(email);
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getGender() {
		return StringUtil.normalize(gender);
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getBirthday() {
		return  StringUtil.normalize(birthday);
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getNation() {
		return  StringUtil.normalize(nation);
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getEducation() {
		return  StringUtil.normalize(education);
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public String getOccupation() {
		return  StringUtil.normalize(occupation);
	}
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	public String getCompany() {
		return  StringUtil.normalize(company);
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getRemark() {
		return  StringUtil.normalize(remark);
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<String> getTags() {
		return tags;
	}
	/**
	 * Keeps the caller's list reference as given, null included.
	 */
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	public String getAddress() {
		return  StringUtil.normalize(address);
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getZipCode() {
		return  StringUtil.normalize(zipCode);
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public String getPhotoUrl() {
		return  StringUtil.normalize(photoUrl);
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	
}
