/*
 * Holds the SessionDaysList entries for one home card. When type and title are given they go to
 * Card's constructor. The list reference is stored as passed, so the getter returns that same
 * list.
 */
package net.norlanex.mwc.cards;

import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.SessionDaysList;

// Card for Days the discover vistor show
public class CardDaysHomeDiscover extends Card {
    // Array to list of Days
    ArrayList<SessionDaysList> agendaDayHomeArrayList;

    public CardDaysHomeDiscover(int typeCard, String title, ArrayList<SessionDaysList> agendaDayHomeArrayList) {
        super(typeCard, title);
        this.agendaDayHomeArrayList =agendaDayHomeArrayList;
    }

    /**
     * Stores only the list; type and title are left to Card's no-argument constructor.
     */
    public CardDaysHomeDiscover(ArrayList<SessionDaysList> agendaDayHomeArrayList){
        this.agendaDayHomeArrayList = agendaDayHomeArrayList;
    }

    public CardDaysHomeDiscover() {
    }

    public ArrayList<SessionDaysList> getAgendaDayHomeArrayList() {
        return agendaDayHomeArrayList;
    }

    public void setAgendaDayHomeArrayList(ArrayList<SessionDaysList> agendaDayHomeArrayList) {
        this.agendaDayHomeArrayList = agendaDayHomeArrayList;
    }

}
