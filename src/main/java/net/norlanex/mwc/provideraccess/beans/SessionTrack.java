/*
 * Groups the SessionHome entries of one track with the track name and an integer priority, stored
 * by reference as passed in.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionTrack implements Serializable {

	private static final long serialVersionUID = 6400608116212244989L;

	private String track;
	/**
	 * Only stored here; nothing in this class sorts by it.
	 */
	private int priority;
	private ArrayList<SessionHome> sessionHome;

	public SessionTrack(String track, int priority, ArrayList<SessionHome> sessionHome) {
		this.track = track;
		this.priority = priority;
		this.sessionHome = sessionHome;
	}

	/**
	 * Exposes the class's serial version constant statically; it is not a bean property.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getTrack() {
		return track;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public ArrayList<SessionHome> getSessionHome() {
		return sessionHome;
	}

	public void setSessionHome(ArrayList<SessionHome> sessionHome) {
		this.sessionHome = sessionHome;
	}


}
