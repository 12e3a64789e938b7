/*
 * A named item that also exposes a CompositeMarker source.
 */
package app.core;

public interface QueryResultSource extends HasName {

    CompositeMarker getSource();

}
