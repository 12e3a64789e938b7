/*
 * Serializable event object holding a list of SessionDaysList entries, passed in the constructor
 * or swapped by the setter. The getter hands back that same ArrayList, so changes made to it
 * through any holder are visible to all of them.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.SessionDaysList;

/**
 * Class event carrying Sessions grouped by days.
 * 
 */

public class UIThreadSessionsEvent implements Serializable {

	private static final long serialVersionUID = -8077658877716296150L;
	private ArrayList<SessionDaysList> agendaItems;

	public UIThreadSessionsEvent(ArrayList<SessionDaysList> agendaItems) {
		this.agendaItems = agendaItems;
	}

	public ArrayList<SessionDaysList> getAgendaItems() {
		return agendaItems;
	}

	public void setAgendaItems(ArrayList<SessionDaysList> agendaItems) {
		this.agendaItems = agendaItems;
	}

}
