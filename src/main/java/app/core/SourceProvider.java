package app.core;

import kotlinx.coroutines.flow.Flow;

/**
 * Single-method supplier of the permission requests a view model raises; the screen's
 * PermissionLauncher collects them while it is started.
 */
public interface SourceProvider {
	Flow<PermissionRequest> getSource();
}
