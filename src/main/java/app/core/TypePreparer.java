/*
 * Abstract base declaring one operation that maps a type marker to a prepared type marker.
 */
package app.core;

public abstract class TypePreparer {
    public abstract TypeMarker prepareType(TypeMarker type);
}
