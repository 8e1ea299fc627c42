/*
 * Holds a name and detail pair fixed at construction, and both getters return an empty string
 * instead of null.
 */
package com.valrevan.ebao.model;

public class BasicInfoBean {
    private String name;
    private String detail;

    public BasicInfoBean(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }

}
