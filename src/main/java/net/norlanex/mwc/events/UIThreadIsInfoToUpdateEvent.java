/*
 * Event pairing an update-needed flag with an Android Context. Both are set by the constructor and
 * can be replaced through setters.
 */
package net.norlanex.mwc.events;

import android.content.Context;

import java.io.Serializable;

public class UIThreadIsInfoToUpdateEvent implements Serializable {
	
	private boolean isInfoToUpdate;
	/**
	 * Holds a strong reference to the given Context for as long as the event itself is held, and
	 * null is accepted because nothing checks it.
	 */
	private Context context;
	
	/**
	 * Constructor.
	 * @param isInfoToUpdate
	 * @param context
	 */
	public UIThreadIsInfoToUpdateEvent(boolean isInfoToUpdate, Context context) {
		super();
		this.isInfoToUpdate = isInfoToUpdate;
		this.context = context;
	}
	public boolean isInfoToUpdate() {
		return isInfoToUpdate;
	}
	public void setInfoToUpdate(boolean isInfoToUpdate) {
		this.isInfoToUpdate = isInfoToUpdate;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	
	
}
