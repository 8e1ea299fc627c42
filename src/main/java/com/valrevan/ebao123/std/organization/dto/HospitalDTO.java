/*
 * Holds one hospital entry: identity, contact, grade and category, image, coordinates, distance,
 * region, rating counters, self-pay flag, treatment ranges, deductible and brief. Every field is a
 * String. Each getter returns FormatUtils.formatString of the stored value and each setter stores
 * its input unchanged, so formatting happens on every read. Nothing here computes distance or
 * ratings; both are carried exactly as given.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class HospitalDTO extends BaseDTO {

	private static final long serialVersionUID = 3630453425834149777L;

	// 医院ID
	private String hosp_id;
	// 名称
	private String hosp_name;
	// 地址
	private String addr;
	// 电话
	private String phone1;
	// 医院等级
	private String grade;
	// 医院类别
	private String level;
	// 图片地址
	private String image;
	// 经度
	private String longitude;
	// 纬度
	private String latitude;
	// 与当前位置距离
	private String distance;
	// 地区名称
	private String regn_name;
	// 评价人数
	private String ev_p_cnt;
	// 星级总值
	private String star_lvl_all;
	// 是否自费
	private String is_selfpay;
	// 治疗范围(门诊、住院、慢性病三个范围)
	private String treat_range_names;
	// 免赔额,判断是住院、门诊、普通门诊还是特种门诊
	private String deduc;
	// 特色技术
	private String brief;

	public String getHosp_name() {
		return FormatUtils.formatString(hosp_name);
	}

	public void setHosp_name(String hosp_name) {
		this.hosp_name = hosp_name;
	}

	public String getGrade() {
		return FormatUtils.formatString(grade);
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getLevel() {
		return FormatUtils.formatString(level);
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * distance is a string set from outside; this class does not derive it from longitude and
	 * latitude.
	 */
	public String getDistance() {
		return FormatUtils.formatString(distance);
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * Coordinates are held as strings, so any geographic calculation must parse them first.
	 */
	public String getLongitude() {
		return FormatUtils.formatString(longitude);
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return FormatUtils.formatString(latitude);
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getHosp_id() {
		return FormatUtils.formatString(hosp_id);
	}

	public void setHosp_id(String hosp_id) {
		this.hosp_id = hosp_id;
	}

	public String getImage() {
		return FormatUtils.formatString(image);
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAddr() {
		return FormatUtils.formatString(addr);
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getPhone1() {
		return FormatUtils.formatString(phone1);
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getRegn_name() {
		return FormatUtils.formatString(regn_name);
	}

	public void setRegn_name(String regn_name) {
		this.regn_name = regn_name;
	}

	/**
	 * ev_p_cnt and star_lvl_all are stored separately and never combined here, so any average must
	 * be computed by the caller after parsing both strings.
	 */
	public String getEv_p_cnt() {
		return FormatUtils.formatString(ev_p_cnt);
	}

	public void setEv_p_cnt(String ev_p_cnt) {
		this.ev_p_cnt = ev_p_cnt;
	}

	public String getStar_lvl_all() {
		return FormatUtils.formatString(star_lvl_all);
	}

	public void setStar_lvl_all(String star_lvl_all) {
		this.star_lvl_all = star_lvl_all;
	}

	/**
	 * is_selfpay is a String, not a boolean, so checks against it must compare using the string
	 * form the data source supplies.
	 */
	public String getIs_selfpay() {
		return FormatUtils.formatString(is_selfpay);
	}

	public void setIs_selfpay(String is_selfpay) {
		this.is_selfpay = is_selfpay;
	}

	/**
	 * treat_range_names holds several ranges in one String, and any splitting of it is left to the
	 * reader.
	 */
	public String getTreat_range_names() {
		return FormatUtils.formatString(treat_range_names);
	}

	public void setTreat_range_names(String treat_range_names) {
		this.treat_range_names = treat_range_names;
	}

	public String getDeduc() {
		return FormatUtils.formatString(deduc);
	}

	public void setDeduc(String deduc) {
		this.deduc = deduc;
	}

	public String getBrief() {
		return FormatUtils.formatString(brief);
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

}
