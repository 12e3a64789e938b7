/*
 * Serializable event with no fields, so its type alone tells receivers what happened.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

public class UIThreadDeletedNoteEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = 7481161519174326730L;


	/**
	 * Constructor.
	 * 
	 */
	public UIThreadDeletedNoteEvent() {
		super();
	}

}
