/*
 * An evaluation-count statistics type that adds no fields to BaseDTO beyond its serialVersionUID.
 */
package com.valrevan.ebao123.std.organization.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 评价数量统计
 */
public class TmEvEntInfosCountDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;
}
