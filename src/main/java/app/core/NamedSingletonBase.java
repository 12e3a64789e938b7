/*
 * Gives each subclass a name and a hash taken from its runtime class, and defines two subclasses
 * with shared instances. equals is not overridden, so two instances of one subclass hash alike but
 * compare unequal.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public abstract class NamedSingletonBase {
    public NamedSingletonBase(DefaultConstructorMarker marker) {
        this();
    }

    public NamedSingletonBase() {}

    // Named after the runtime class.
    @Override
    public String toString() {
        // First.INSTANCE yields "First". A class without a simple name, such as an anonymous
        // subclass, fails the null check below.
        String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        Intrinsics.checkNotNull(simpleName);
        return simpleName;
    }
    
    @Override
    public int hashCode() {
        return toString().hashCode();
    }
    
    public static final class First extends NamedSingletonBase {
        public static final First INSTANCE = new First(); // shared instance

        public First() {
            super(null);
        }
    }
    
    public static final class Second extends NamedSingletonBase {
        public static final Second instance = new Second(); // shared instance

        public Second() {
            super(null);
        }
    }
}
