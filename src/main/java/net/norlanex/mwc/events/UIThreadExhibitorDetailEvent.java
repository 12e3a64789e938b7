package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;

/**
 * Holds one detail object, possibly null. setExhibitorDetail replaces it, so a receiver sees
 * whatever was last set before it reads.
 */
public class UIThreadExhibitorDetailEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -7346841343697065155L;

	private ExhibitorDetail exhibitorDetail;

	/**
	 * Constructor.
	 * 
	 * @param exhibitorDetail
	 */
	public UIThreadExhibitorDetailEvent(ExhibitorDetail exhibitorDetail) {
		super();
		this.exhibitorDetail = exhibitorDetail;
	}

	/**
	 * @return the exhibitorDetail
	 */
	public ExhibitorDetail getExhibitorDetail() {
		return exhibitorDetail;
	}

	/**
	 * @param exhibitorDetail
	 *            the exhibitorDetail to set
	 */
	public void setExhibitorDetail(ExhibitorDetail exhibitorDetail) {
		this.exhibitorDetail = exhibitorDetail;
	}

}
