/*
 * Serializable event holding a list of exhibitor home entries, given to the constructor and
 * replaceable through the setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;

public class UIThreadFavouriteExhibitorsEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -7346841343697065155L;

	/**
	 * Kept by reference with no copy or null check, so whatever list the poster passes, including
	 * an empty one or null, reaches receivers as is.
	 */
	private ArrayList<ExhibitorHome> favouriteExhibitors;

	/**
	 * Constructor.
	 * 
	 * @param favouriteExhibitors
	 */
	public UIThreadFavouriteExhibitorsEvent(
			ArrayList<ExhibitorHome> favouriteExhibitors) {
		super();
		this.favouriteExhibitors = favouriteExhibitors;
	}

	/**
	 * @return the favouriteExhibitors
	 */
	public ArrayList<ExhibitorHome> getFavouriteExhibitors() {
		// Returns that same list instance, so changes made through it alter the event's contents
		// for everyone.
		return favouriteExhibitors;
	}

	/**
	 * @param favouriteExhibitors
	 *            the favouriteExhibitors to set
	 */
	public void setFavouriteExhibitors(
			ArrayList<ExhibitorHome> favouriteExhibitors) {
		this.favouriteExhibitors = favouriteExhibitors;
	}

}
