/*
 * Serializable event delivering a list of exhibitor home entries, set by the constructor and
 * replaceable through the setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;

public class UIThreadExhibitorFilteredEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -7346841343697065155L;

	/**
	 * Holds the caller's list by reference, not a copy, so later changes to the list by the poster
	 * show up in receivers.
	 */
	private ArrayList<ExhibitorHome> filteredExhibitors;

	/**
	 * Constructor.
	 * 
	 * @param filteredExhibitors
	 */
	public UIThreadExhibitorFilteredEvent(
			ArrayList<ExhibitorHome> filteredExhibitors) {
		super();
		this.filteredExhibitors = filteredExhibitors;
	}

	/**
	 * @return the filteredExhibitors
	 */
	public ArrayList<ExhibitorHome> getFilteredExhibitors() {
		// Returns the stored list directly, and no null check is made, so a null passed at
		// construction comes back as null.
		return filteredExhibitors;
	}

	/**
	 * @param filteredExhibitors
	 *            the filteredExhibitors to set
	 */
	public void setFilteredExhibitors(
			ArrayList<ExhibitorHome> filteredExhibitors) {
		this.filteredExhibitors = filteredExhibitors;
	}

}
