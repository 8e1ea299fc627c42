package com.valrevan.ebao.util;

/**
 * 提示，同ToastUtil
 */
public class TipUtil extends ToastUtil {
}
