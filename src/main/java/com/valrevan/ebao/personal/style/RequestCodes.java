/*
 * Holds two distinct int request-code constants, 0xF001 and 0xF002, for comparison by callers.
 */
package com.valrevan.ebao.personal.style;

public class RequestCodes {
	
	public static final int REQUEST_ESTIMATE = 0xF001;
	
	public static final int REQUEST_EVALUATE = 0xF002;

}
