/*
 * Serializable event object holding an ArrayList of SessionDay items. The constructor stores the
 * given list without copying it and the setter replaces it, so the getter returns whatever list
 * was last assigned, including null.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.SessionDay;

/**
 * Class event carrying filtered Sessions.
 * 
 */
public class UIThreadSessionsFilteredEvent implements Serializable {

	private static final long serialVersionUID = -6453632141965591034L;
	private ArrayList<SessionDay> filteredSessions;

	public UIThreadSessionsFilteredEvent(ArrayList<SessionDay> filteredSessions) {
		this.filteredSessions = filteredSessions;
	}

	public ArrayList<SessionDay> getFilteredSessions() {
		return filteredSessions;
	}

	public void setFilteredSessions(ArrayList<SessionDay> filteredSessions) {
		this.filteredSessions = filteredSessions;
	}

}
