/*
 * Serializable event with no fields, so its type is the only information receivers get.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

public class UIThreadInfoButtonClickEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -3405277570531833992L;


	/**
	 * Constructor.
	 * 
	 */
	public UIThreadInfoButtonClickEvent() {
		super();
	}

}
