/*
 * Pairs a string identifier with a lookup that turns a line into a ReceiveCommand.
 */
package app.core;

public interface Identifiable {
	String getIdentifier();

	ReceiveCommand resolve(String line);
}
