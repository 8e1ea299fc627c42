/*
 * Bundles the brief, detailed and insurance views of one user into a single object. All three
 * parts start as null and are filled only through the setters. Each getter returns the stored
 * reference as is.
 */
package com.valrevan.ebao123.std.pbase.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 个人各信息详情
 */
public class UserInfoAllDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;
	/**
	 * Is null until setUserBrief is called, so callers must check it before use.
	 */
	private UserBriefDTO userBrief;// 用户简要信息
	private UserDetailDTO userDetail;// 用户详細信息
	private InsuranceDTO insurance;// 用户保险信息

	public UserBriefDTO getUserBrief() {
		return userBrief;
	}

	public void setUserBrief(UserBriefDTO userBrief) {
		this.userBrief = userBrief;
	}

	public UserDetailDTO getUserDetail() {
		return userDetail;
	}

	public void setUserDetail(UserDetailDTO userDetail) {
		this.userDetail = userDetail;
	}

	public InsuranceDTO getInsurance() {
		return insurance;
	}

	public void setInsurance(InsuranceDTO insurance) {
		this.insurance = insurance;
	}

}
