/*
 * Request for a knowledge-base query with a title, a micId, label ids, and start and count values;
 * it has setters only, and each stores its input as given.
 */
package com.valrevan.ebao123.std.docss.dto;

/**
 * 知识库查询请求
 */
public class DocSsRequestDTO {

	private String title;
	private String micId;
	/**
	 * setDocLableId stores the caller's array itself, so changing that array afterwards changes
	 * this request.
	 */
	private String[] docLableId;
	private String start;
	private String count;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMicId(String micId) {
		this.micId = micId;
	}

	public void setDocLableId(String[] docLableId) {
		this.docLableId = docLableId;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
