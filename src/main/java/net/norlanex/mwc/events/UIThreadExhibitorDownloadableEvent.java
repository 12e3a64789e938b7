/*
 * Serializable event wrapping a single exhibitor downloadable. The constructor sets it, the getter
 * reads it, and the setter can swap it before the event is handled.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.ExhibitorDownloadable;

public class UIThreadExhibitorDownloadableEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -714836545485042011L;

	/**
	 * Stored as the given reference, and neither the constructor nor the setter checks it, so null
	 * passes through unchanged.
	 */
	private ExhibitorDownloadable exhibitorDownloadable;

	/**
	 * Constructor.
	 * 
	 * @param exhibitorDownloadable
	 */
	public UIThreadExhibitorDownloadableEvent(
			ExhibitorDownloadable exhibitorDownloadable) {
		super();
		this.exhibitorDownloadable = exhibitorDownloadable;
	}

	/**
	 * @return the exhibitorDownloadable
	 */
	public ExhibitorDownloadable getExhibitorDownloadable() {
		// Returns the stored object itself rather than a copy, so a receiver that changes it also
		// changes what other holders of the event see.
		return exhibitorDownloadable;
	}

	/**
	 * @param exhibitorDownloadable
	 *            the exhibitorDownloadable to set
	 */
	public void setExhibitorDownloadable(
			ExhibitorDownloadable exhibitorDownloadable) {
		this.exhibitorDownloadable = exhibitorDownloadable;
	}

}
