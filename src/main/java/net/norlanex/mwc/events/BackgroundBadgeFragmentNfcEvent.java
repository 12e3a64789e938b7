/*
 * Serializable event carrying one active flag. The constructor sets it, isActive reads it, and no
 * setter can change it afterward.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

public class BackgroundBadgeFragmentNfcEvent implements Serializable {
	
	private static final long serialVersionUID = -2602225887175820301L;
	
	private boolean active;
	
	/**
	 * Constructor.
	 * 
	 * @param active
	 */
	public BackgroundBadgeFragmentNfcEvent(boolean active) {
		super();
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

}
