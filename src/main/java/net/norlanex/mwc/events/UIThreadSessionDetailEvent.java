/*
 * Wraps a single SessionDetail in a serializable event object. The constructor stores the
 * reference it is given, the setter can replace it later, and receivers read it through the
 * getter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.SessionDetail;

/**
 * Class event carrying the SessionDetail info.
 * 
 */
public class UIThreadSessionDetailEvent implements Serializable {

	private static final long serialVersionUID = -7346841343697065155L;
	private SessionDetail sessionDetail;

	public UIThreadSessionDetailEvent(SessionDetail sessionDetails) {
		this.sessionDetail = sessionDetails;
	}

	public SessionDetail getSessionDetail() {
		return sessionDetail;
	}

	public void setSessionDetail(SessionDetail sessionDetail) {
		this.sessionDetail = sessionDetail;
	}
}
