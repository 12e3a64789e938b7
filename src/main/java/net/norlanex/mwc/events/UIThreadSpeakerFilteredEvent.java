package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.SpeakerHome;

/**
 * Class event carrying filtered speakers.
 * 
 */
public class UIThreadSpeakerFilteredEvent implements Serializable {

	private ArrayList<SpeakerHome> speakerHome;

	/**
	 * Instantiates a new uI thread speaker filtered event.
	 * 
	 * @param speakerHomeF
	 *            the filtered speakers
	 */
	public UIThreadSpeakerFilteredEvent(ArrayList<SpeakerHome> speakerHomeF) {

		// Holds the caller's filtered list by reference; modifying that list after construction
		// changes what getSpeakerHome returns.
		this.speakerHome = speakerHomeF;
	}

	/**
	 * Gets the speaker home.
	 * 
	 * @return the speaker home
	 */
	public ArrayList<SpeakerHome> getSpeakerHome() {
		return speakerHome;
	}

	/**
	 * Sets the speaker home.
	 * 
	 * @param speakerHome
	 *            the new speaker home
	 */
	public void setSpeakerHome(ArrayList<SpeakerHome> speakerHome) {
		this.speakerHome = speakerHome;
	}

}
