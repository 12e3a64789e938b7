package app.core;

import java.io.Serializable;

/**
 * Mutable float box. toString prints only the number, so 1.5 gives "1.5".
 */
public final class FloatValueHolder implements Serializable {
    public float value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
