/*
 * Joins the raw Map interface with DialogMarker and adds no members of its own.
 */
package app.core;

import java.util.Map;

public interface SpeakersByRole extends Map, DialogMarker {
}
