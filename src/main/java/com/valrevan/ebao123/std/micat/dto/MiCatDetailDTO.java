/*
 * Describes one catalog item in three groups: alias names, catalog data and drug extension fields,
 * with id/value pairs such as miItemLvlId and miItemLvlValue kept side by side. Most getters
 * return FormatUtils.formatString of the stored field. getUnit, getSpeDiagFlag and
 * getSpeDiagFlagValue instead return the field exactly as stored, so for the same input they can
 * differ from the rest; for example, a null comes back from them as null. Setters store values
 * unchanged.
 */
package com.valrevan.ebao123.std.micat.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class MiCatDetailDTO extends BaseDTO {

	private static final long serialVersionUID = -8888372315424795420L;

	/* 别名清单 */
	private String miItemName;
	private String prodName;
	private String enName;
	/* 目录信息 */
	private String miItemCode;// 医保项目编码

	/**
	 * Each Id field is paired with a Value field, but the two are set independently, so nothing
	 * here keeps them consistent with each other.
	 */
	private String miItemLvlId;
	private String miItemLvlValue;

	private String miChrgTypeId;
	private String miChrgTypeValue;

	private String speDiagFlag;
	private String speDiagFlagValue;

	private String remark;

	/**
	 * priceMax is kept as a String, so any numeric comparison must parse it first; getPriceMax
	 * returns the formatted string.
	 */
	private String priceMax;

	/* 药品延伸 */
	private String drugTypeId;
	private String drugTypeValue;
	private String drugForm;
	private String manufName;
	private String specDesc;
	private String unit;

	/**
	 * Returned raw, without the FormatUtils pass that most getters in this class apply.
	 */
	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Like getUnit, this getter and getSpeDiagFlagValue return the stored field directly.
	 */
	public String getSpeDiagFlag() {
		return speDiagFlag;
	}

	public void setSpeDiagFlag(String speDiagFlag) {
		this.speDiagFlag = speDiagFlag;
	}

	public String getSpeDiagFlagValue() {
		return speDiagFlagValue;
	}

	public void setSpeDiagFlagValue(String speDiagFlagValue) {
		this.speDiagFlagValue = speDiagFlagValue;
	}

	/**
	 * Static accessor that exposes the serialVersionUID constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getMiItemName() {
		return FormatUtils.formatString(miItemName);
	}

	public void setMiItemName(String miItemName) {
		this.miItemName = miItemName;
	}

	public String getProdName() {
		return FormatUtils.formatString(prodName);
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getEnName() {
		return FormatUtils.formatString(enName);
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getDrugTypeValue() {
		return FormatUtils.formatString(drugTypeValue);
	}

	public void setDrugTypeValue(String drugTypeValue) {
		this.drugTypeValue = drugTypeValue;
	}

	public String getSpecDesc() {
		return FormatUtils.formatString(specDesc);
	}

	public void setSpecDesc(String specDesc) {
		this.specDesc = specDesc;
	}

	public String getDrugForm() {
		return FormatUtils.formatString(drugForm);
	}

	public void setDrugForm(String drugForm) {
		this.drugForm = drugForm;
	}

	public String getMiItemCode() {
		return FormatUtils.formatString(miItemCode);
	}

	public void setMiItemCode(String miItemCode) {
		this.miItemCode = miItemCode;
	}

	public String getManufName() {
		return FormatUtils.formatString(manufName);
	}

	public void setManufName(String manufName) {
		this.manufName = manufName;
	}

	public String getMiItemLvlId() {
		return FormatUtils.formatString(miItemLvlId);
	}

	public void setMiItemLvlId(String miItemLvlId) {
		this.miItemLvlId = miItemLvlId;
	}

	public String getDrugTypeId() {
		return FormatUtils.formatString(drugTypeId);
	}

	public void setDrugTypeId(String drugTypeId) {
		this.drugTypeId = drugTypeId;
	}

	public String getMiItemLvlValue() {
		return FormatUtils.formatString(miItemLvlValue);
	}

	public void setMiItemLvlValue(String miItemLvlValue) {
		this.miItemLvlValue = miItemLvlValue;
	}

	public String getMiChrgTypeId() {
		return FormatUtils.formatString(miChrgTypeId);
	}

	public void setMiChrgTypeId(String miChrgTypeId) {
		this.miChrgTypeId = miChrgTypeId;
	}

	public String getMiChrgTypeValue() {
		return FormatUtils.formatString(miChrgTypeValue);
	}

	public void setMiChrgTypeValue(String miChrgTypeValue) {
		this.miChrgTypeValue = miChrgTypeValue;
	}

	public String getRemark() {
		return FormatUtils.formatString(remark);
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPriceMax() {
		return FormatUtils.formatString(priceMax);
	}

	public void setPriceMax(String priceMax) {
		this.priceMax = priceMax;
	}
}
