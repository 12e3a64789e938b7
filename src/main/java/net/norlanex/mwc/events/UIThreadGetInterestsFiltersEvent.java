package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.entityobjects.Interest;

/**
 * filterType is a long carried alongside the interests. This class gives it no meaning and never
 * checks it against the list.
 */
public class UIThreadGetInterestsFiltersEvent implements Serializable {
	
	private ArrayList<Interest> interests;
	private long filterType;
	
	/**
	 * @param filterType
	 * @param interests
	 */
	public UIThreadGetInterestsFiltersEvent(long filterType, ArrayList<Interest> interests) {
		super();
		this.filterType = filterType;
		this.interests = interests;
	}

	/**
	 * @return the filterType
	 */
	public long getFilterType() {
		return filterType;
	}

	/**
	 * @param filterType the filterType to set
	 */
	public void setFilterType(long filterType) {
		this.filterType = filterType;
	}

	/**
	 * @return the interests
	 */
	public ArrayList<Interest> getInterests() {
		return interests;
	}

	/**
	 * @param interests the interests to set
	 */
	public void setInterests(ArrayList<Interest> interests) {
		this.interests = interests;
	}

}
