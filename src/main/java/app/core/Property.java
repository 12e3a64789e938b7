/*
 * Property contract that adds a two-argument setter to a readable accessor.
 */
package app.core;

public interface Property extends Accessor, Getter {

    interface Setter extends Getter.Options, Function2 {
    }

    void set(Object obj, Object obj2);

    Setter getSetter();
}
