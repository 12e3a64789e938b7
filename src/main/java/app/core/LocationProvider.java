/*
 * Single-method source of a LocationInfo for whoever needs the current location.
 */
package app.core;

public interface LocationProvider {
	LocationInfo getLocation();
}
