package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * This Event represents the sync status. The 'syncing' field tells whether a
 * sync is running, the 'success' field represents if the sync was successful
 * or not.
 */

public class EventStickySyncStatus implements Serializable {

	private boolean syncing;
	private boolean success;

	public boolean isSyncing() {
		return syncing;
	}

	public void setSyncing(boolean syncing) {
		this.syncing = syncing;
	}

	/**
	 * The two flags are independent. Nothing here ties success to syncing, so any combination can
	 * be built or set later.
	 */
	public EventStickySyncStatus(boolean syncing, boolean success) {
		super();
		this.syncing = syncing;
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
