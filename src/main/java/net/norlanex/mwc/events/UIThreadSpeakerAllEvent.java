package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.SpeakerHome;

/**
 * Class event carrying the speakers all info.
 * 
 */
public class UIThreadSpeakerAllEvent implements Serializable {

	/**
	 * Serializing this event also serializes every SpeakerHome in the list, so those elements must
	 * be Serializable or serialization throws NotSerializableException.
	 */
	private ArrayList<SpeakerHome> speakerHome;

	/**
	 * Instantiates a new uI thread speaker all event.
	 * 
	 * @param speakers
	 *            the speakers
	 */
	public UIThreadSpeakerAllEvent(ArrayList<SpeakerHome> speakers) {

		this.speakerHome = speakers;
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
