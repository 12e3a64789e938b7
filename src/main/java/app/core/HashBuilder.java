/*
 * Folds values into an int hash that starts at 1 and multiplies by 31 per value; null adds 0,
 * booleans add 1 or 0.
 */
package app.core;

public class HashBuilder {
    public int hash = 1;

    public HashBuilder append(Object value) {
        this.hash = this.hash * 31 + ((value == null) ? 0 : value.hashCode());
        return this;
    }

    public int getHash() {
        return this.hash;
    }

    public final HashBuilder appendBoolean(boolean value) {
        this.hash = this.hash * 31 + (value ? 1 : 0);
        return this;
    }
}
