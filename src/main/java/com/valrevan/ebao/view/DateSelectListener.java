/*
 * Callback base receiving the picked Date; cancelling does nothing unless overridden.
 */
package com.valrevan.ebao.view;

import java.util.Date;

public abstract class DateSelectListener {

	abstract public void onDateSet(Date date);

	//TODO 取消的操作，暂不实现具体功能
	public void onCancel(){};
}
