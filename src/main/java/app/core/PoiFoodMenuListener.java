/*
 * Adds no members; it only gives BaseListener a separate type name.
 */
package app.core;

public interface PoiFoodMenuListener extends BaseListener {
}
