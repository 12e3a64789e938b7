/*
 * Exposes a name together with a raw byte array of extras.
 */
package app.core;

public interface NamedExtras {
    byte[] getExtras();
    String getName();
}
