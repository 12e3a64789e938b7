/*
 * Card subclass with only a list of ProgramButtonTextAndColor entries and no constructors of its
 * own, so the list stays null until the setter is called.
 */
package net.norlanex.mwc.cards;

import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ProgramButtonTextAndColor;

// Card for the programme tracks shown in home
public class CardProgrammesSessionHome extends Card {
    ArrayList<ProgramButtonTextAndColor> traksHomeArrayList;

    public ArrayList<ProgramButtonTextAndColor> getTraksHomeArrayList() {
        return traksHomeArrayList;
    }

    public void setTraksHomeArrayList(ArrayList<ProgramButtonTextAndColor> traksHomeArrayList) {
        this.traksHomeArrayList = traksHomeArrayList;
    }
}
