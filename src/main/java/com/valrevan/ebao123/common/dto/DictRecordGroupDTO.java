/*
 * Serializable group of dictionary entries with an id, a name and a list of DictRecordDTO; the id
 * and name getters pass their fields through FormatUtils.formatString.
 */
package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 字典分组
 */
public class DictRecordGroupDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String groupId;//分组ID
	private String groupName;//分组名称
	/**
	 * Starts empty, so getGroupList is not null unless setGroupList(null) is called; the setter
	 * keeps the caller's list and the getter hands out that same list, so an edit on either side
	 * shows on both.
	 */
	private List<DictRecordDTO> groupList = new ArrayList<DictRecordDTO>();//字典项

	public String getGroupId() {
		return FormatUtils.formatString(groupId);
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return FormatUtils.formatString(groupName);
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<DictRecordDTO> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<DictRecordDTO> groupList) {
		this.groupList = groupList;
	}
}
