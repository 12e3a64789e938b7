/*
 * An abstract base class that declares no fields and no methods.
 */
package app.core;

public abstract class EmptyBase7 {
}
