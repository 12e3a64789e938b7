/*
 * Interface for reading a value, or its delegate, from a given receiver; it combines property
 * access with a one-argument callback.
 */
package app.core;

public interface Accessor extends Property, UnaryCallback {
    Object get(Object receiver);

    Object getDelegate(Object receiver);

    Accessor.Getter getGetter();

    interface Getter extends Property.Getter, UnaryCallback {}
}
