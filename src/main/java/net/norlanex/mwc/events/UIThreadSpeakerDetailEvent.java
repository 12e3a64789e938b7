package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.SpeakerDetail;

/**
 * Class event carrying the speaker detail info.
 * 
 */
public class UIThreadSpeakerDetailEvent implements Serializable {

	private static final long serialVersionUID = -7346841343697065155L;
	/**
	 * When non-null, the SpeakerDetail is written along with the event, so it must be Serializable
	 * or serialization throws NotSerializableException.
	 */
	private SpeakerDetail speakerDetail;

	/**
	 * Instantiates a new uI thread speaker detail event.
	 * 
	 * @param speakerDetail
	 *            the speaker detail
	 */
	public UIThreadSpeakerDetailEvent(SpeakerDetail speakerDetail) {
		this.speakerDetail = speakerDetail;
	}

	/**
	 * Gets the speaker detail.
	 * 
	 * @return the speaker detail
	 */
	public SpeakerDetail getSpeakerDetail() {
		return speakerDetail;
	}

	/**
	 * Sets the speaker detail.
	 * 
	 * @param speakerDetail
	 *            the new speaker detail
	 */
	public void setSpeakerDetail(SpeakerDetail speakerDetail) {
		this.speakerDetail = speakerDetail;
	}

}
