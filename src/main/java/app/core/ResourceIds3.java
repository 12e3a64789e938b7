/*
 * Holds two int constants, a primary and a secondary layout id.
 */
package app.core;

public abstract class ResourceIds3 {

    public static final int layoutIdPrimary = 2131558481;
    public static final int layoutIdSecondary = 2131558516;
}
