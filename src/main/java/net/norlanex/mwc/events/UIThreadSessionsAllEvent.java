/*
 * Serializable event object holding one SessionAll reference, set by the constructor and
 * replaceable through the setter. The getter returns the stored reference itself, so receivers
 * share it with the sender.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.SessionAll;

/**
 * Class event carrying the Sessions All info.
 * 
 */
public class UIThreadSessionsAllEvent implements Serializable {

	private static final long serialVersionUID = -5742017581576546376L;
	private SessionAll sessionAll;

	public UIThreadSessionsAllEvent(SessionAll sessionAll) {
		this.sessionAll = sessionAll;
	}

	public SessionAll getSessionAll() {
		return sessionAll;
	}

	public void setSessionAll(SessionAll sessionAll) {
		this.sessionAll = sessionAll;
	}

}
