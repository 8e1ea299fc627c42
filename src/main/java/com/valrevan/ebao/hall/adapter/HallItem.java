/*
 * Mutable pair of an integer code and a text label, both set by the constructor and changeable
 * through setters.
 */
package com.valrevan.ebao.hall.adapter;

public class HallItem {

	private int code;
	private String label;


	public HallItem(int code, String label) {
		super();
		this.code = code;
		this.label = label;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
