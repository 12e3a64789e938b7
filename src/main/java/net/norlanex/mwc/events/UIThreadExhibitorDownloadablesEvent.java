/*
 * Serializable event carrying a list of exhibitor downloadables. The list is given at construction
 * and can be replaced through the setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorDownloadable;

public class UIThreadExhibitorDownloadablesEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -7346841343697065155L;

	/**
	 * ArrayList is itself serializable, but serializing this event succeeds only if every element
	 * in the list is serializable too.
	 */
	private ArrayList<ExhibitorDownloadable> exhibitorDownloadables;

	/**
	 * Constructor.
	 * 
	 * @param exhibitorDownloadables
	 */
	public UIThreadExhibitorDownloadablesEvent(
			ArrayList<ExhibitorDownloadable> exhibitorDownloadables) {
		super();
		this.exhibitorDownloadables = exhibitorDownloadables;
	}

	/**
	 * @return the exhibitorDownloadables
	 */
	public ArrayList<ExhibitorDownloadable> getExhibitorDownloadables() {
		// Returns the same list instance held by the event, so additions or removals by a receiver
		// affect every holder of this event.
		return exhibitorDownloadables;
	}

	/**
	 * @param exhibitorDownloadables
	 *            the exhibitorDownloadables to set
	 */
	public void setExhibitorDownloadables(
			ArrayList<ExhibitorDownloadable> exhibitorDownloadables) {
		this.exhibitorDownloadables = exhibitorDownloadables;
	}

}
