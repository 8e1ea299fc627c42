/*
 * Carries a list of DbSsInfo records on top of BaseDTO; the list starts null, and setInfos stores
 * the given reference, not a copy.
 */
package com.valrevan.ebao.index.model;

import cn.valrevan.app.sql.greendao.DbSsInfo;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class SsInfoHolder extends BaseDTO {
	private static final long serialVersionUID = 5068195470415449178L;

	private List<DbSsInfo> infos = null;

	public List<DbSsInfo> getInfos() {
		return infos;
	}

	public void setInfos(List<DbSsInfo> infos) {
		this.infos = infos;
	}

}
