/*
 * Response that adds nothing to BaseDTO, so it carries only the return code.
 */
package com.valrevan.ebao123.std.docss.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 单据筛选条件
 */
public class DocSsFilterDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;
}
