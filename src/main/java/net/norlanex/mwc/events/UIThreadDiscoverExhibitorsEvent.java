package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;

/**
 * Pairs an exhibitor list with a flag. The flag only tags the list and does not filter it here.
 * The list is held by reference, so edits the sender makes after posting are visible to receivers.
 */
public class UIThreadDiscoverExhibitorsEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -7346841343697065155L;

	private ArrayList<ExhibitorHome> discoverExhibitors;
	private boolean isRecommended;

	/**
	 * Constructor.
	 * 
	 * @param discoverExhibitors
	 * @param isRecommended
	 */
	public UIThreadDiscoverExhibitorsEvent(
			ArrayList<ExhibitorHome> discoverExhibitors, boolean isRecommended) {
		super();
		this.discoverExhibitors = discoverExhibitors;
		this.isRecommended = isRecommended;
	}

	/**
	 * @return the discoverExhibitors
	 */
	public ArrayList<ExhibitorHome> getDiscoverExhibitors() {
		return discoverExhibitors;
	}

	/**
	 * @param discoverExhibitors
	 *            the discoverExhibitors to set
	 */
	public void setDiscoverExhibitors(
			ArrayList<ExhibitorHome> discoverExhibitors) {
		this.discoverExhibitors = discoverExhibitors;
	}

	/**
	 * @return the isRecommended
	 */
	public boolean isRecommended() {
		return isRecommended;
	}

	/**
	 * @param isRecommended
	 *            the isRecommended to set
	 */
	public void setIsRecommended(boolean isRecommended) {
		this.isRecommended = isRecommended;
	}

}
