/*
 * Wraps a list of MiCat catalog rows, each a flat record of item name, spec, code, level,
 * manufacturer and charge type. The list field starts as null and getMiCatList returns it as is,
 * so callers must set it before iterating. In MiCat, the getters from docId through manufName
 * format their values through FormatUtils.formatString, while the two charge-type getters return
 * the stored values directly.
 */
package com.valrevan.ebao123.std.micat.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class MiCatListDTO extends BaseDTO {

	private static final long serialVersionUID = 9093872791826449680L;

	/**
	 * Unlike the list fields in the medacc and medbx DTOs, no empty list is created here, so the
	 * getter can return null.
	 */
	private List<MiCat> miCatList = null;

	public List<MiCat> getMiCatList() {
		return miCatList;
	}

	public void setMiCatList(List<MiCat> miCatList) {
		this.miCatList = miCatList;
	}

	/**
	 * Static nested class that extends nothing, so it is a plain holder. Its field names overlap
	 * with MiCatDetailDTO, but docId exists only here.
	 */
	public static class MiCat {
		private String docId = null;
		private String miItemName = null;

		private String specDesc = null;
		private String miItemCode = null;

		private String miItemLvlId = null;
		private String miItemLvlValue = null;

		private String manufName = null;

		private String miChrgTypeId;
		private String miChrgTypeValue;

		/**
		 * Returned raw with no formatting, as getMiChrgTypeValue is.
		 */
		public String getMiChrgTypeId() {
			return miChrgTypeId;
		}

		public void setMiChrgTypeId(String miChrgTypeId) {
			this.miChrgTypeId = miChrgTypeId;
		}

		public String getMiChrgTypeValue() {
			return miChrgTypeValue;
		}

		public void setMiChrgTypeValue(String miChrgTypeValue) {
			this.miChrgTypeValue = miChrgTypeValue;
		}

		public String getDocId() {
			return FormatUtils.formatString(docId);
		}

		public void setDocId(String docId) {
			this.docId = docId;
		}

		public String getMiItemName() {
			return FormatUtils.formatString(miItemName);
		}

		public void setMiItemName(String miItemName) {
			this.miItemName = miItemName;
		}

		public String getSpecDesc() {
			return FormatUtils.formatString(specDesc);
		}

		public void setSpecDesc(String specDesc) {
			this.specDesc = specDesc;
		}

		public String getMiItemCode() {
			return FormatUtils.formatString(miItemCode);
		}

		public void setMiItemCode(String miItemCode) {
			this.miItemCode = miItemCode;
		}

		public String getMiItemLvlId() {
			return FormatUtils.formatString(miItemLvlId);
		}

		public void setMiItemLvlId(String miItemLvlId) {
			this.miItemLvlId = miItemLvlId;
		}

		public String getMiItemLvlValue() {
			return FormatUtils.formatString(miItemLvlValue);
		}

		public void setMiItemLvlValue(String miItemLvlValue) {
			this.miItemLvlValue = miItemLvlValue;
		}

		public String getManufName() {
			return FormatUtils.formatString(manufName);
		}

		public void setManufName(String manufName) {
			this.manufName = manufName;
		}

	}
}
