/*
 * Declares lookup of attendee details by id, listener registration and clearing.
 */
package app.core;

public interface AttendeeStore {

	AttendeeDetails getEntry(long id);
	void addListener(ListenerEntity listener);
	void clear();
}
