package app.core;

import app.core.E41;

/**
 * Marker type that adds nothing beyond E41.
 */
public interface ContentFeed extends E41 {
}
