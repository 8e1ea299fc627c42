/*
 * A Serializable account history record that declares no fields besides its serialVersionUID.
 */
package com.valrevan.ebao123.std.medacc.dto;

import java.io.Serializable;

/**
 * 账户历史记录
 */
public class AccHisRecord implements Serializable {

	private static final long serialVersionUID = 1L;
}
