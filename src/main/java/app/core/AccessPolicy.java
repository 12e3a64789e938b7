package app.core;

/**
 * One check for whether the policy applies, and one for whether a Size2 passes.
 */
public interface AccessPolicy {
    boolean isEnabled();

    boolean accepts(Size2 size2);
}
