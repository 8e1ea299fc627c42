/*
 * Response carrying the return code from BaseDTO plus a list of HandleDTO; the list starts empty,
 * and setList stores the given reference rather than a copy.
 */
package com.valrevan.ebao123.common.dto.find;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 经办机构列表
 */
public class AgencyBaseListDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private List<HandleDTO> list = new ArrayList<HandleDTO>();

	public List<HandleDTO> getList() {
		return list;
	}

	public void setList(List<HandleDTO> list) {
		this.list = list;
	}
}
