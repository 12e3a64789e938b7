/*
 * Wraps a single boolean with value-based equality and offers a shared FALSE constant.
 */
package app.core;

public final class BooleanFlag {
    public static final BooleanFlag FALSE = new BooleanFlag(false);
    public final boolean value;

    public BooleanFlag(boolean flag) {
        this.value = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && BooleanFlag.class == o.getClass()) {
            BooleanFlag flag = (BooleanFlag)o;
            return this.value == flag.value;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // false hashes to 1 and true to 0; equal flags always share a hash, as equals requires.
        return !this.value ? 1 : 0;
    }
}
