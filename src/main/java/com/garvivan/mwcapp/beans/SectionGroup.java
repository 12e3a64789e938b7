/*
 * Groups a list of elements of any type under an optional header with text and a colour, tagged
 * with a long id.
 */
package com.garvivan.mwcapp.beans;

import java.util.List;

public class SectionGroup<T> {

    /**
     * The id is only stored; nothing in this class checks that it is unique.
     */
    private long uniqueId;
    private boolean showHeader;
    private String headerText;
    private int headerColor;
    /**
     * The list passed in is kept as is, not copied, so later changes the caller makes to it show
     * through getElements.
     */
    private List<T> elements;

    public SectionGroup(long uniqueId, boolean showHeader, String headerText, int headerColor, List<T> elements) {
        this.uniqueId = uniqueId;
        this.showHeader = showHeader;
        this.headerText = headerText;
        this.headerColor = headerColor;
        this.elements = elements;
    }

    public List<T> getElements() {
        return elements;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public String getHeaderText() {
        return headerText;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setElements(List<T> elements) {
        this.elements = elements;
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }
}
