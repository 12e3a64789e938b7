/*
 * Describes one entry in a list of event days: the Date, two preformatted strings for display and
 * for tabs, a session count and an integer day number.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;
import java.util.Date;

public class SessionDaysList implements Serializable {

	private static final long serialVersionUID = 6596805201917938116L;

	private Date date;
	private String dateString;
	private int sessions;
	private int day;
	private String dateForTabs;


	/**
	 * None of the strings or the day number is derived from date here, so the caller must compute
	 * them consistently.
	 */
	public SessionDaysList(Date date, String dateString, int sessions, int day, String dateForTabs) {
		this.date = date;
		this.dateString = dateString;
		this.sessions = sessions;
		this.day = day;
		this.dateForTabs = dateForTabs;
	}

	/**
	 * Returns the stored mutable Date itself, so modifying it changes this object.
	 */
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getDateString() {
		return dateString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public int getSessions() {
		return sessions;
	}

	public void setSessions(int sessions) {
		this.sessions = sessions;
	}

	public int getDay() {
		return this.day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getDateForTabs() {
		return dateForTabs;
	}

	public void setDateForTabs(String dateForTabs) {
		this.dateForTabs = dateForTabs;
	}

}
