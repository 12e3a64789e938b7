package app.core;

import java.util.Set;

/**
 * Combines Set with the read-only and dialog marker types and adds no methods.
 */
public interface LinkedSetView extends Set, ReadOnlyCollection, DialogMarker {

}
