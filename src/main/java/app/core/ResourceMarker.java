package app.core;

/**
 * Base marker
 */
public interface ResourceMarker {
}
