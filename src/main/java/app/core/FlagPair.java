/*
 * Serializable holder for two public boolean flags, both false until set.
 */
package app.core;

import java.io.Serializable;

public class FlagPair implements Serializable {
    public boolean first;
    public boolean second;
}
