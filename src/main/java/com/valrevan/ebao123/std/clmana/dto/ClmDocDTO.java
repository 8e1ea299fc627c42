/*
 * Response listing treatment-knowledge documents on top of the inherited return code; each Doc
 * entry holds a document id and name, and its getters pass these fields through
 * FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊疗知识列表
 */
public class ClmDocDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so getList is not null unless setList(null) is called; the setter keeps the
	 * caller's list.
	 */
	private List<Doc> list = new ArrayList<Doc>();

	public List<Doc> getList() {
		return list;
	}

	public void setList(List<Doc> list) {
		this.list = list;
	}

	/**
	 * Static, so entries are created without an outer ClmDocDTO, and they carry no return code.
	 */
	public static class Doc {

		private String doc_id;//文档ID
		private String doc_name;//文档名称

		public String getDoc_id() {
			return FormatUtils.formatString(doc_id);
		}

		public void setDoc_id(String doc_id) {
			this.doc_id = doc_id;
		}

		public String getDoc_name() {
			return FormatUtils.formatString(doc_name);
		}

		public void setDoc_name(String doc_name) {
			this.doc_name = doc_name;
		}
	}
}
