/*
 * Holds a mutable Class reference set at construction and returned by getType.
 */
package app.core;

public abstract class TypedHolder extends HolderBase {
    public Class type;

    public TypedHolder(Class cls) {
        this.type = cls;
    }

    public Class getType() {
        return type;
    }
}
