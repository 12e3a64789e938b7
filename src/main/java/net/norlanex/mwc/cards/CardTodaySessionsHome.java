/*
 * Card subclass carrying the SessionHome entries for a sessions card. Its list can be supplied
 * with Card's type and title, alone, or later through the setter; the getter returns the same
 * reference.
 */
package net.norlanex.mwc.cards;

import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.SessionHome;

// Card to show the session of the day.
public class CardTodaySessionsHome extends Card {

    // ArrayList of session to show
    ArrayList<SessionHome> sessionHomeArrayList;

    public CardTodaySessionsHome(int typeCard, String title, ArrayList<SessionHome> sessionHomeArrayList) {
        super(typeCard, title);
        this.sessionHomeArrayList = sessionHomeArrayList;
    }

    /**
     * Type and title are not passed on and remain as Card's no-argument constructor sets them.
     */
    public CardTodaySessionsHome(ArrayList<SessionHome> sessionHomeArrayList) {
        this.sessionHomeArrayList = sessionHomeArrayList;
    }

    public CardTodaySessionsHome() {

    }

    public ArrayList<SessionHome> getSessionHomeArrayList() {
        return sessionHomeArrayList;
    }

    public void setSessionHomeArrayList(ArrayList<SessionHome> sessionHomeArrayList) {
        this.sessionHomeArrayList = sessionHomeArrayList;
    }
}
