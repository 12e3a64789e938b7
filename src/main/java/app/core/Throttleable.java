/*
 * Declares an activity check and a transformation from one TypeBase value to another.
 */
package app.core;

public interface Throttleable {

    boolean isActive();

    TypeBase applyTo(TypeBase data);
}
