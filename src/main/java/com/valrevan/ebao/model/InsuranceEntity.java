/*
 * Reply type that adds nothing to the fields of BaseDTO.
 */
package com.valrevan.ebao.model;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 全民参保登记结果
 */
public class InsuranceEntity extends BaseDTO {

    private static final long serialVersionUID = 1L;
}
