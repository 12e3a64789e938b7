/*
 * Marker interface combining Set, ImmutableCollection and DialogMarker with no added members.
 */
package app.core;

import java.util.Set;
import kotlinx.collections.immutable.ImmutableCollection;

public interface LinkedSetView extends Set, ImmutableCollection, DialogMarker {

}
