package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * halls stays null when the no-argument constructor is used, so getHalls returns null until
 * setHalls is called.
 */
public class UIThreadExhibitorHallsEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -7346841343697065155L;

	private ArrayList<String> halls;

	/**
	 * Constructor.
	 */
	public UIThreadExhibitorHallsEvent() {
		super();
	}

	public UIThreadExhibitorHallsEvent(ArrayList<String> halls) {
		this.halls = halls;
	}

	/**
	 * @return the halls
	 */
	public ArrayList<String> getHalls() {
		return halls;
	}

	/**
	 * @param halls
	 *            the halls to set
	 */
	public void setHalls(ArrayList<String> halls) {
		this.halls = halls;
	}

}
