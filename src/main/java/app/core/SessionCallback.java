/*
 * Listener combining command and connection-state callbacks with session event delivery.
 */
package app.core;

public interface SessionCallback extends CommandListener, ConnectionStateEventListener {

	void onSessionEvent(SessionEvent event);
}
