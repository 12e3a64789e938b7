package app.core;

/**
 * Message that exposes its kind through getType.
 */
public interface TypedMessage extends CompositeMarker {
    Store2 getType();
}
