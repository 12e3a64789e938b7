package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;

/**
 * Wraps the full exhibitor list by reference. The constructor and setter store whatever is passed,
 * null included, without copying it.
 */
public class UIThreadExhibitorAllEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -7346841343697065155L;

	private ArrayList<ExhibitorHome> allExhibitors;

	/**
	 * Constructor.
	 * 
	 * @param allExhibitors
	 */
	public UIThreadExhibitorAllEvent(ArrayList<ExhibitorHome> allExhibitors) {
		super();
		this.allExhibitors = allExhibitors;
	}

	/**
	 * @return the allExhibitors
	 */
	public ArrayList<ExhibitorHome> getAllExhibitors() {
		return allExhibitors;
	}

	/**
	 * @param allExhibitors
	 *            the allExhibitors to set
	 */
	public void setAllExhibitors(ArrayList<ExhibitorHome> allExhibitors) {
		this.allExhibitors = allExhibitors;
	}

}
