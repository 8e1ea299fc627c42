/*
 * Mutable holder of a name, a page index and a page size; they start as null, 0 and 0 and change
 * only through setters.
 */
package com.valrevan.ebao.index.model;

public class IndexEntry {
	private String name;

	private int pageIndex;

	private int pageSize;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
