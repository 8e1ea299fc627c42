/*
 * Response listing policy and FAQ documents on top of the inherited return code. Each Doc holds an
 * id, a title, a publish time and a list of label strings. The list starts empty, and the String
 * getters pass their fields through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.docss.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 政策法规、常见问题列表
 */
public class DocSsListDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private List<Doc> doclist = new ArrayList<Doc>();

	public List<Doc> getDoclist() {
		return doclist;
	}

	public void setDoclist(List<Doc> doclist) {
		this.doclist = doclist;
	}

	public static class Doc {

		private String docSsId;//文档ID
		private String title;//标题
		private String pubTime;//发布时间
		/**
		 * Unlike doclist, this starts as null and getLabels returns it as stored, so a document
		 * whose labels were never set yields null rather than an empty list.
		 */
		private List<String> labels;//标签

		public String getDocSsId() {
			return FormatUtils.formatString(docSsId);
		}

		public void setDocSsId(String docSsId) {
			this.docSsId = docSsId;
		}

		public String getTitle() {
			return FormatUtils.formatString(title);
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPubTime() {
			return FormatUtils.formatString(pubTime);
		}

		public void setPubTime(String pubTime) {
			this.pubTime = pubTime;
		}

		public List<String> getLabels() {
			return labels;
		}

		public void setLabels(List<String> labels) {
			this.labels = labels;
		}
	}
}
