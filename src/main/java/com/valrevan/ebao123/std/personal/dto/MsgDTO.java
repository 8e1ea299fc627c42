/*
 * Holds a list of message entries, each with a title, content and send time kept as strings.
 * Setters store raw values, and every getter passes the stored value through
 * FormatUtils.formatString on each read.
 */
package com.valrevan.ebao123.std.personal.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

@SuppressWarnings("serial")
public class MsgDTO extends BaseDTO {

	/**
	 * The list is stored and returned by reference, with no copying or null handling, so callers
	 * share the same list object.
	 */
	private List<PersonMsgListBean> personMsgList;

	public List<PersonMsgListBean> getPersonMsgList() {
		return personMsgList;
	}

	public void setPersonMsgList(List<PersonMsgListBean> personMsgList) {
		this.personMsgList = personMsgList;
	}

	public static class PersonMsgListBean{
		private String title;
		private String content;
		private String send_time;


		public String getTitle() {
			return FormatUtils.formatString(title);

		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return FormatUtils.formatString(content);
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getSend_time() {
			return FormatUtils.formatString(send_time);
		}

		public void setSend_time(String send_time) {
			this.send_time = send_time;
		}


	}
}
