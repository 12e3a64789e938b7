/*
 * Holds a single fixed int constant for code that refers to it by name.
 */
package app.core;

public abstract class DimenIds2 {
    public static final int spacingDimen = 2131165299;
}
