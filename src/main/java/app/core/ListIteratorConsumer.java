/*
 * Callback that is handed a raw, untyped ListIterator.
 */
package app.core;

import java.util.ListIterator;

public interface ListIteratorConsumer {
	void onIterate(ListIterator iterator);
}
