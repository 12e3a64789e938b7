/*
 * Marker interface that adds nothing to PassTypeQuery.
 */
package app.core;

public interface SessionSource extends PassTypeQuery {
}
