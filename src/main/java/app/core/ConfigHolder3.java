/*
 * Holds one mutable static ProfileState, null until something assigns it.
 */
package app.core;

public abstract class ConfigHolder3 {
    public static ProfileState instance = null;
}
