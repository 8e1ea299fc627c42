/*
 * Wraps a list of TmEvStarColDTO items. The list starts null and is returned as stored, so readers
 * must handle null.
 */
package com.valrevan.ebao123.std.organization.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * 评价标签列表
 */
public class TmEvStarColListDTO extends BaseDTO {
	private static final long serialVersionUID = 239225195682869210L;
	private List<TmEvStarColDTO> list;

	public List<TmEvStarColDTO> getList() {
		return list;
	}

	public void setList(List<TmEvStarColDTO> list) {
		this.list = list;
	}
}
