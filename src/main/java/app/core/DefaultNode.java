/*
 * Subclass of MapUtils that adds no members, inheriting all of its behavior.
 */
package app.core;

public class DefaultNode extends MapUtils {
}
