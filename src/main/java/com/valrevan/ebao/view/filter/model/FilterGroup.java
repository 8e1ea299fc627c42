/*
 * Holds a titled, coded group of FilterItem entries in a list that is created with the object and
 * never replaced. The constructor and addChildren copy the given items into that list, appending
 * them and keeping duplicates.
 */
package com.valrevan.ebao.view.filter.model;

import java.util.ArrayList;

public class FilterGroup {
    private String title;
    private String code;
    private ArrayList<FilterItem> children = new ArrayList<FilterItem>();
    /**
     * Throws NullPointerException if children is null, because ArrayList.addAll needs a
     * collection.
     */
    public FilterGroup(String title, String code, ArrayList<FilterItem> children) {
        super();
        this.title = title;
        this.code = code;
        addChildren(children);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<FilterItem> getChildren() {
        return children;
    }

    public void addChildren(ArrayList<FilterItem> children) {
        this.children.addAll(children);
    }


}
