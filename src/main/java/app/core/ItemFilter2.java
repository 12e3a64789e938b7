/*
 * Declares a single-method predicate that decides whether a given Feature2 matches.
 */
package app.core;

public interface ItemFilter2 {

    boolean matches(Feature2 feature2);
}
