/*
 * One filter option: a code paired with the item text displayed for it.
 */
package com.valrevan.ebao.model;

/**
 * 筛选项
 */
public class FilterContent {
    private String code;

    private String item;

    public void setCode(String code) {
        this.code = code;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
