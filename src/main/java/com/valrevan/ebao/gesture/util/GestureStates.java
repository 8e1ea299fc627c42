/*
 * Integer codes for three gesture states: normal, error and success.
 */
package com.valrevan.ebao.gesture.util;

public class GestureStates{
	/**
	 * 初始状态
	 */
	public static final int STATE_NORMAL = 0;
	/**
	 * 手势识别错误状态
	 */
	public static final int STATE_ERROR = 1;
	/**
	 * 手势识别成功
	 */
	public static final int STATE_SUCCESS = 2;
}
