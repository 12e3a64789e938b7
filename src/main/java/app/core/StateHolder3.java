/*
 * Tagged contract for a holder that returns its StateValue and can produce a copy under a
 * TypeSubstitution.
 */
package app.core;

public interface StateHolder3 extends Tagged {
    StateHolder3 copyWith(TypeSubstitution typeSubstitution);

    StateValue getValue();
}
