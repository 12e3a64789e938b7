/*
 * Abstract subclass of ViewBaseParent that adds no members of its own.
 */
package app.core;

public abstract class ViewBase extends ViewBaseParent {
}
