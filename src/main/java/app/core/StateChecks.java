/*
 * Reports whether a type's constructor is a CompletedConstructor; a null receiver throws instead
 * of returning false.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class StateChecks {
    public static final boolean isCompleted(TypeBase typeBase) {
        Intrinsics.checkNotNullParameter(typeBase, "<this>");
        return typeBase.getConstructor() instanceof CompletedConstructor;
    }
}
