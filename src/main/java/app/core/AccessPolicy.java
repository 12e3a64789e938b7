package app.core;

import coil3.size.Size;

/**
 * One check for whether the policy applies, and one for whether a Size passes.
 */
public interface AccessPolicy {
    boolean isEnabled();

    boolean accepts(Size size2);
}
