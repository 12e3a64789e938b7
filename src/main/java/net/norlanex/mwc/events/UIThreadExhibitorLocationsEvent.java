/*
 * Serializable event holding a list of exhibitor locations, given at construction and replaceable
 * through the setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorLocation;

public class UIThreadExhibitorLocationsEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -7346841343697065155L;

	/**
	 * Stored as passed, so the event and its sender share one list instance, and an empty or null
	 * list is kept unchanged.
	 */
	private ArrayList<ExhibitorLocation> exhibitorLocations;

	/**
	 * Constructor.
	 * 
	 * @param exhibitorLocations
	 */
	public UIThreadExhibitorLocationsEvent(
			ArrayList<ExhibitorLocation> exhibitorLocations) {
		super();
		this.exhibitorLocations = exhibitorLocations;
	}

	/**
	 * @return the exhibitorLocations
	 */
	public ArrayList<ExhibitorLocation> getExhibitorLocations() {
		// Hands out the shared list itself, so mutations made by one receiver are visible to any
		// other code holding this event.
		return exhibitorLocations;
	}

	/**
	 * @param exhibitorLocations
	 *            the exhibitorLocations to set
	 */
	public void setExhibitorLocations(
			ArrayList<ExhibitorLocation> exhibitorLocations) {
		this.exhibitorLocations = exhibitorLocations;
	}

}
