package net.norlanex.mwc.beans;

import java.io.Serializable;

/**
 * A row of a filter selection list (a country, hall or product name).
 */
public class ItemForFilterSelection implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;

    public ItemForFilterSelection(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
