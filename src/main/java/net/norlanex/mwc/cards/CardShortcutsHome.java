/*
 * Card subclass holding a list of ShortcutDetail entries, built with or without Card's type and
 * title, with the list read and replaced through its getter and setter.
 */
package net.norlanex.mwc.cards;

import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ShortcutDetail;

public class CardShortcutsHome extends Card {

    ArrayList<ShortcutDetail> shortcutsArrayList;

    public CardShortcutsHome(int typeCard, String title, ArrayList<ShortcutDetail> shortcutsArrayList) {
        super(typeCard, title);
        this.shortcutsArrayList = shortcutsArrayList;
    }

    /**
     * Stores only the list; type and title are left to Card's no-argument constructor.
     */
    public CardShortcutsHome(ArrayList<ShortcutDetail> shortcutsArrayList) {
        this.shortcutsArrayList = shortcutsArrayList;
    }

    public CardShortcutsHome() {
    }

    public ArrayList<ShortcutDetail> getShortcutsArrayList() {
        return shortcutsArrayList;
    }

    public void setShortcutsArrayList(ArrayList<ShortcutDetail> shortcutsArrayList) {
        this.shortcutsArrayList = shortcutsArrayList;
    }
}
