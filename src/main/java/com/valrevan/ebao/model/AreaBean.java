/*
 * One node of a province, city and district tree: a name, a code and its child nodes at the next
 * level.
 */
package com.valrevan.ebao.model;

import java.util.List;

/**
 * 省市区
 */
public class AreaBean {
    private String name;

    private String code;

    private List<AreaBean> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<AreaBean> getChildren() {
        return children;
    }
}
