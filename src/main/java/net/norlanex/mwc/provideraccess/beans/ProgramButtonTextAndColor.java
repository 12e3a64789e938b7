/*
 * Pairs the label and colour of one programme button as a Serializable value; both are plain
 * strings, stored and returned as given, and nothing checks the colour's format.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

/**
 * The text and colour of a programme button of the agenda home.
 */
public class ProgramButtonTextAndColor implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;
    private String color;

    public ProgramButtonTextAndColor(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
