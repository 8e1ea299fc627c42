/*
 * Orders FilterItems by ascending length of their value, with equal lengths comparing as 0; any
 * argument that is not a FilterItem fails the cast.
 */
package com.valrevan.ebao.view.filter;

import com.valrevan.ebao.view.filter.model.FilterItem;

import java.util.Comparator;

public class TextLengthComparator implements Comparator {

	public int compare(Object arg0, Object arg1) {
		return compareLength((FilterItem) arg0, (FilterItem) arg1);

	}

	public int compareLength(FilterItem p1, FilterItem p2) {
		return p1.getValue().length() > p2.getValue().length() ? 1
				: p1.getValue().length() == p2.getValue().length() ? 0 : -1;
	}
}
