package app.core;

/**
 * A navigator is itself a CompositeMarker, so it can appear wherever a node is expected.
 */
public interface ChildNavigator extends CompositeMarker {

    CompositeMarker nextNode();
}
