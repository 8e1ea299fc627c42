/*
 * Response carrying a return code plus a list of DrugstoreDTO; getList returns an empty list until
 * setList replaces it with the caller's own list object.
 */
package com.valrevan.ebao123.common.dto.find;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 药店列表
 */
public class DrugBaseListDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private List<DrugstoreDTO> list = new ArrayList<DrugstoreDTO>();

	public List<DrugstoreDTO> getList() {
		return list;
	}

	public void setList(List<DrugstoreDTO> list) {
		this.list = list;
	}
}
