/*
 * Extends Flagged with an int value returned by getModifiers.
 */
package app.core;

public interface Modifiable extends Flagged {
    int getModifiers();
}
