/*
 * Event object holding an ArrayList of SessionHome entries in a package-visible field. The
 * constructor and setter store the given list reference, and the getter returns it unchanged.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.SessionHome;

public class UIThreadSessionsListEvent implements Serializable{
	
	ArrayList<SessionHome> sessionList;
	
	public UIThreadSessionsListEvent(ArrayList<SessionHome> sessionList){
		this.sessionList = sessionList;
	}

	public ArrayList<SessionHome> getSessionList() {
		return sessionList;
	}

	public void setSessionList(ArrayList<SessionHome> sessionList) {
		this.sessionList = sessionList;
	}

}
