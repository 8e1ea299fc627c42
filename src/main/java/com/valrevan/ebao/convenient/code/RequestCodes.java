/*
 * Builds request and result codes by setting low bits on 0xF000, so REQUEST_ONE is 0xF001 (61441),
 * and each result code equals the request code of the same number.
 */
package com.valrevan.ebao.convenient.code;

/**
 * 
 * @类名称：RequestCodes
 * @类描述：请求码与结果码
 */
public class RequestCodes {
	public static final int REQUEST_ONE = 0xF000|1;
	public static final int REQUEST_TWO = 0xF000|2;
	public static final int REQUEST_THREE = 0xF000|3;
	
	public static final int RESULT_ONE = 0xF000|1;
	public static final int RESULT_TWO = 0xF000|2;
	public static final int RESULT_THREE = 0xF000|3;
}
