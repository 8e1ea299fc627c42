/*
 * An evaluation-score statistics type that adds no fields to BaseDTO beyond its serialVersionUID.
 */
package com.valrevan.ebao123.std.organization.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 评价得分统计
 */
public class TmEvEntSumDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;
}
