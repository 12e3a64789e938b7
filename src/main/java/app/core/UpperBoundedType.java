/*
 * Marker extending TypeBoundsMarker that exposes its upper bounds as a raw Collection.
 */
package app.core;

import java.util.Collection;

public interface UpperBoundedType extends TypeBoundsMarker {
    Collection getUpperBounds();
}
