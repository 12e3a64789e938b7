/*
 * Serializable event object carrying a note's text, optionally with the SessionDetail it belongs
 * to, an exhibitor name and a last-item flag. Only the note text can be changed after
 * construction.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.SessionDetail;

/**
 * Class event carrying a session note.
 *
 */
public class UIThreadSessionNoteEvent implements Serializable {

	private static final long serialVersionUID = -7346841343697065155L;
	private String noteText;
	private SessionDetail sessionDetail;
	private String exhibitorName;
	private boolean lastItem;

	/**
	 * Leaves every field at its default: null references and lastItem false.
	 */
	public UIThreadSessionNoteEvent() {
	}

	/**
	 * Only the text is set here, so sessionDetail and exhibitorName stay null and lastItem stays
	 * false.
	 */
	public UIThreadSessionNoteEvent(String noteText) {
		this.noteText = noteText;
	}

	public UIThreadSessionNoteEvent(String noteText, SessionDetail sessionDetail, String exhibitorName, boolean lastItem) {
		this.noteText = noteText;
		this.sessionDetail = sessionDetail;
		this.exhibitorName = exhibitorName;
		this.lastItem = lastItem;
	}

	public String getNoteText() {
		return noteText;
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public SessionDetail getSessionDetail() {
		return sessionDetail;
	}

	public boolean isLastItem() {
		return lastItem;
	}

	public String getExhibitorName() {
		return exhibitorName;
	}
}
