/*
 * List type that also carries the DialogMarker interface and adds no members.
 */
package app.core;

import java.util.List;

public interface TrackedList extends List, DialogMarker {
}
