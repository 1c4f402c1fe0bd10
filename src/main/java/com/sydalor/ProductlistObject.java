/*
 * Holds a product id and name with a selected flag, and the flag is the only field with a setter.
 */
package com.sydalor;

/**
 * One product row with its checked state.
 */
public class ProductlistObject {
    private String pid;
    private String product;
    /**
     * Starts as false until setSelected is called.
     */
    private boolean selected;

    public String getPid() {
        return pid;
    }

    public String getProduct() {
        return product;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
