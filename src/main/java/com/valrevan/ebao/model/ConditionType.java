/*
 * A filter category with a name, a value and its FilterContent options; the option list starts
 * empty rather than null.
 */
package com.valrevan.ebao.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件类别
 */
public class ConditionType {
    private String name;

    private String value;

    private List<FilterContent> list = new ArrayList<FilterContent>();

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<FilterContent> getList() {
        return list;
    }
}
