/*
 * Holds a key and a value, both strings, that a FilterGroup keeps as one of its children; both can
 * be changed after construction.
 */
package com.valrevan.ebao.view.filter.model;

public class FilterItem {
    private String key;
    private String value;
    public FilterItem(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
