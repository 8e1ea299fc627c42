/*
 * Wraps a single list of SettingConditionDTO entries, which is stored and returned as given and
 * stays null until setList is called.
 */
package com.valrevan.ebao123.common.dto.find.filter;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;

import java.util.ArrayList;

public class FindSettingDTO extends BaseDTO {

	private static final long serialVersionUID = -9063070086992814419L;
	/**
	 * 数据集合
	 */
	private ArrayList<SettingConditionDTO> list;

	public ArrayList<SettingConditionDTO> getList() {
		return list;
	}

	public void setList(ArrayList<SettingConditionDTO> list) {
		this.list = list;
	}

}
