package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.SessionHome;

/**
 * Same shape as UIThreadDiscoverSessionsEvent but a separate class, so handlers that select by
 * event type treat the two apart. It declares no serialVersionUID, so one is computed from the
 * class.
 */
public class UIThreadDiscoverSessionsLandingEvent implements Serializable {

	private ArrayList<SessionHome> sessionsTodayHome;
	private boolean isConference;

	/**
	 * Constructor.
	 * 
	 * @param sessionsTodayHome
	 * @param isConference
	 */
	public UIThreadDiscoverSessionsLandingEvent(
			ArrayList<SessionHome> sessionsTodayHome, boolean isConference) {
		super();
		this.sessionsTodayHome = sessionsTodayHome;
		this.isConference = isConference;
	}

	/**
	 * @return the sessionsTodayHome
	 */
	public ArrayList<SessionHome> getSessionsTodayHome() {
		return sessionsTodayHome;
	}

	/**
	 * @param sessionsTodayHome
	 *            the sessionsTodayHome to set
	 */
	public void setSessionsTodayHome(ArrayList<SessionHome> sessionsTodayHome) {
		this.sessionsTodayHome = sessionsTodayHome;
	}

	/**
	 * @return the isConference
	 */
	public boolean isConference() {
		return isConference;
	}

	/**
	 * @param isConference
	 *            the isConference to set
	 */
	public void setIsConference(boolean isConference) {
		this.isConference = isConference;
	}

}
