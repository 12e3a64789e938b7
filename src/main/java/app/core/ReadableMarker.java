/*
 * Declares an interface that adds nothing to RequestHandler.
 */
package app.core;

public interface ReadableMarker extends RequestHandler {
}
