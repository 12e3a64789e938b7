/*
 * A mutable long holder that starts at 0; callers read and write its public field directly, and
 * toString prints the value in decimal.
 */
package app.core;

import java.io.Serializable;

public final class MutableLong implements Serializable
{
    public long value;
    
    public String toString() {
        return String.valueOf(this.value);
    }
}
