/*
 * Abstract base type declaring no fields or methods of its own.
 */
package app.core;

public abstract class BaseHolder3 {
}
