/*
 * Callback for a tapped item in a single-level filter, giving index, position and item.
 */
package com.valrevan.ebao.view.filter.listener;

import com.valrevan.ebao.view.filter.model.FilterItem;

public interface FilterSingleClickListener {
	void onClickFilterSingeItem(int index, int position, FilterItem bean);
}
