/*
 * Adds nothing to BaseContract; it only gives it another name.
 */
package app.core;

public interface ExtendedContract extends BaseContract {}
