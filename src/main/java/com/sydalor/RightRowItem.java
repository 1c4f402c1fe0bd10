/*
 * Holds the fixed title text of one right-drawer row.
 */
package com.sydalor;

/**
 * One right-drawer row text.
 */
public class RightRowItem {
    private String title;

    public RightRowItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
