/*
 * Wraps the full list of SessionDay entries as one Serializable object. It holds the list passed
 * in by reference rather than copying it.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionAll implements Serializable {

	private static final long serialVersionUID = 6400608116212244989L;

	private ArrayList<SessionDay> sessionsDays;

	public SessionAll(ArrayList<SessionDay> sessionsDays) {
		this.sessionsDays = sessionsDays;
	}

	public ArrayList<SessionDay> getSessionsDays() {
		return sessionsDays;
	}

	public void setSessionsDays(ArrayList<SessionDay> sessionsDays) {
		this.sessionsDays = sessionsDays;
	}

}
