/*
 * Marker interface adding no members beyond those of Subscribable.
 */
package app.core;

public interface Marker18 extends Subscribable {
}
