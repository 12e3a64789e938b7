/*
 * Memberless abstract class that subclasses extend to share one common type.
 */
package app.core;

public abstract class BaseState {
}
