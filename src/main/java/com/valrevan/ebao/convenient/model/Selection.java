package com.valrevan.ebao.convenient.model;

/**
 * Description: (select item)
 */
public class Selection {
    private int code;
    private String label;
    private boolean selected;
    
    
    /**
     * @return the selected
     */
    public boolean getSelected() {
        // Read by the getSelected name rather than isSelected, so bean-style lookups expecting
        // "is" will not find it.
        return selected;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The constructor leaves selected false; the self-assignment of selected keeps its default, so
     * callers mark an item with setSelected afterwards.
     */
    public Selection(int code, String label) {
        this.code = code;
        this.label = label;
        this.selected = selected;
    }
    /**
     * @return the code
     */
    public int getCode() {
        return code;
    }
    /**
     * @param code
     *            the code to set
     */
    public void setCode(int code) {
        this.code = code;
    }
    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }
    /**
     * @param label
     *            the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }


}
