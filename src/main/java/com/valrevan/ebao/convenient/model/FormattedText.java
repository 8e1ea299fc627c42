/*
 * Holds three strings; each getter passes the stored value through FormatUtils.formatString on
 * every read, while the setters store input unchanged.
 */
package com.valrevan.ebao.convenient.model;

import cn.leos.data.format.FormatUtils;

public class FormattedText {
	
	private String primary;
	private String secondary;
	private String tertiary;
	
	public String getPrimary() {
		return FormatUtils.formatString(primary);
	}
	public void setPrimary(String primary) {
		this.primary = primary;
	}
	public String getSecondary() {
		return FormatUtils.formatString(secondary);
	}
	public void setSecondary(String secondary) {
		this.secondary = secondary;
	}
	public String getTertiary() {
		return FormatUtils.formatString(tertiary);
	}
	public void setTertiary(String tertiary) {
		this.tertiary = tertiary;
	}

}
