/*
 * Abstract base whose marker-taking constructor only delegates to the no-argument one.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DefaultBase {
    public DefaultBase(DefaultConstructorMarker marker) {
        this();
    }

    public DefaultBase() {
    }
}
