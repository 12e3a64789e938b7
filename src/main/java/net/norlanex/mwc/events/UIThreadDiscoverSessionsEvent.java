package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.SessionHome;

/**
 * The isConference flag travels with the list and is not checked against its contents. The list is
 * shared by reference, not copied, and may be null.
 */
public class UIThreadDiscoverSessionsEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -8077658877716296150L;

	private ArrayList<SessionHome> sessionsTodayHome;
	private boolean isConference;

	/**
	 * Constructor.
	 * 
	 * @param sessionsTodayHome
	 * @param isConference
	 */
	public UIThreadDiscoverSessionsEvent(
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
