/*
 * Response carrying a return code plus HospitalDTO entries; the field is typed ArrayList, not
 * List, so setList accepts only an ArrayList, and the list starts empty.
 */
package com.valrevan.ebao123.common.dto.find;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

import java.util.ArrayList;

/**
 * 医院列表
 */
public class HospitalBaseListDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private ArrayList<HospitalDTO> list = new ArrayList<HospitalDTO>();

	public ArrayList<HospitalDTO> getList() {
		return list;
	}

	public void setList(ArrayList<HospitalDTO> list) {
		this.list = list;
	}
}
