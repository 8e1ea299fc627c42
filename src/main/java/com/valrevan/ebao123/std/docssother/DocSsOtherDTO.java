/*
 * Wraps a list of DocSsOther records, each holding an id, a type id, a title, content and an
 * update time as strings. The outer list is stored and returned as is. The nested getters format
 * each value with FormatUtils.formatString on read, while the setters keep the raw value.
 */
package com.valrevan.ebao123.std.docssother;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class DocSsOtherDTO extends BaseDTO{

	private static final long serialVersionUID = 1L;
	
	private List<DocSsOther> list;

	public List<DocSsOther> getList() {
		return list;
	}

	public void setList(List<DocSsOther> list) {
		this.list = list;
	}
	
	/**
	 * Static nested class, so instances can be created without an enclosing DocSsOtherDTO.
	 */
	public static class DocSsOther{
		private String doc_ss_id;
		private String doc_ot_type_id;
		private String title;
		private String content;
		private String upd_time;
		public String getDoc_ss_id() {
			return FormatUtils.formatString(doc_ss_id) ;
		}
		public void setDoc_ss_id(String doc_ss_id) {
			this.doc_ss_id = doc_ss_id;
		}
		
		public String getDoc_ot_type_id() {
			return FormatUtils.formatString(doc_ot_type_id) ;
		}
		public void setDoc_ot_type_id(String doc_ot_type_id) {
			this.doc_ot_type_id = doc_ot_type_id;
		}
		public String getTitle() {
			return FormatUtils.formatString(title) ;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return FormatUtils.formatString(content) ;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getUpd_time() {
			return FormatUtils.formatString(upd_time) ;
		}
		public void setUpd_time(String upd_time) {
			this.upd_time = upd_time;
		}
	}
}
