/*
 * Describes one home-screen shortcut: colour and icon as int values, a label, and the
 * View.OnClickListener to run on tap. The listener is held by reference, so whatever it captures
 * stays reachable as long as this object does.
 */
package net.norlanex.mwc.provideraccess.beans;

import android.view.View;

import java.io.Serializable;

/**
 * A shortcut button of the home screen: its colour and icon resources, its text and what a tap does.
 */
public class ShortcutDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private int color;
    private int icon;
    private String text;
    private View.OnClickListener listener;

    public ShortcutDetail(int color, int icon, String text, View.OnClickListener listener) {
        this.color = color;
        this.icon = icon;
        this.text = text;
        // Null is accepted; this class never calls the listener itself.
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
