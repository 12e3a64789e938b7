/*
 * Holder of a mutable item list that reports one shared type key. Every instance returns that same
 * key.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class TypeItems implements HasType {
    /**
     * Built once from this class, so every instance reports the same key.
     */
    public static final TypeKey typeInfo = new TypeKey(Reflection.kotlinClass(TypeItems.class));
    public final List items = new ArrayList();
    /**
     * Empty companion; its marker constructor only forwards to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public TypeKey getType() {
        return typeInfo;
    }

    public final List getItems() {
        return this.items;
    }
}
