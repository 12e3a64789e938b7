/*
 * Empty abstract base type; subclasses gain only the shared supertype.
 */
package app.core;

public abstract class AbstractRecord {
}
