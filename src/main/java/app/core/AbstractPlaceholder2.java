/*
 * Empty abstract class that declares no members, state or behaviour.
 */
package app.core;

public abstract class AbstractPlaceholder2 {
}
