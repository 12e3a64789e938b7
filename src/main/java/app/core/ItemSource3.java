/*
 * Supplies a list of items for a given long value.
 */
package app.core;

import java.util.List;

public interface ItemSource3 {
	List getItems(long message);
}
