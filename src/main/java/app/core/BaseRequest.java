/*
 * Empty abstract class with no members; subclasses add everything.
 */
package app.core;

public abstract class BaseRequest {
}
