/*
 * Groups one day's sessions two ways: by SessionTrack, each with its own SessionHome list, and as
 * a flat SessionHome list. The day label and date sit alongside them as plain strings.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionDay implements Serializable {

	private static final long serialVersionUID = 6400608116212244989L;

	private String day;
	private ArrayList<SessionTrack> sessionsTrack;
	private ArrayList<SessionHome> sessionHome;
	private String date;

	/**
	 * Nothing here links the track lists to the flat list, so a caller filling both must keep them
	 * consistent. All lists are stored by reference.
	 */
	public SessionDay(String day, ArrayList<SessionTrack> sessionsTrack, ArrayList<SessionHome> sessionHome, String date) {
		this.day = day;
		this.sessionsTrack = sessionsTrack;
		this.sessionHome = sessionHome;
		this.date = date;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public ArrayList<SessionTrack> getSessionsTrack() {
		return sessionsTrack;
	}

	public void setSessionsTrack(ArrayList<SessionTrack> sessionsTrack) {
		this.sessionsTrack = sessionsTrack;
	}

	public ArrayList<SessionHome> getSessionHome() {
		return sessionHome;
	}

	public void setSessionHome(ArrayList<SessionHome> sessionHome) {
		this.sessionHome = sessionHome;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
