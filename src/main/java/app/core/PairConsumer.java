/*
 * Callback that takes two untyped values at once and returns nothing.
 */
package app.core;

public interface PairConsumer {
	void accept(Object whichTable, Object f);

}
