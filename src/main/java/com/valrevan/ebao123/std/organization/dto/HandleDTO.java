/*
 * Describes one handling agency with its name, address, phone, distance from the current position
 * and coordinates, the same shape as DrugstoreDTO without the self-pay flag. Getters pass each
 * stored string through FormatUtils.formatString, and setters store values unchanged.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 经办机构信息
 */
public class HandleDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private String agency_name;//机构名称
	private String addr;//地址
	private String phone;//电话
	/**
	 * The distance is supplied as a ready string and is not computed from latitude and longitude
	 * in this class.
	 */
	private String distance;//与当前位置距离
	private String latitude;//纬度
	/**
	 * The coordinates are strings with no range check, so callers parse them before doing any
	 * math.
	 */
	private String longitude;//经度

	public String getAgency_name() {
		return FormatUtils.formatString(agency_name);
	}

	public void setAgency_name(String agency_name) {
		this.agency_name = agency_name;
	}

	public String getAddr() {
		return FormatUtils.formatString(addr);
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getPhone() {
		return FormatUtils.formatString(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDistance() {
		return FormatUtils.formatString(distance);
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLatitude() {
		return FormatUtils.formatString(latitude);
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return FormatUtils.formatString(longitude);
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
