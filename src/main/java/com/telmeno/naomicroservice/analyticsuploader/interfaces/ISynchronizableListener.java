/*
 * Callbacks that receive a synchronization's result message on success or on failure.
 */
package com.telmeno.naomicroservice.analyticsuploader.interfaces;

public interface ISynchronizableListener {
	void onSynchronizationSuccess(String message);
	void onSynchronizationFailure(String message);
}
