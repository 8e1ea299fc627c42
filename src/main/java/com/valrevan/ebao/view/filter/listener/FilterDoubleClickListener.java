/*
 * Callbacks from the two-level filter: an item tap with index, group position, item position and
 * item, plus reset and complete.
 */
package com.valrevan.ebao.view.filter.listener;

import com.valrevan.ebao.view.filter.model.FilterItem;

public interface FilterDoubleClickListener {
	void onClickFilterDoubleItem(int index, int parentPos, int curSelPos,
			FilterItem bean);
	void onClickReset();
	void onClickComplete();
}
