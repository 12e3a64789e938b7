package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a new {@link TypeInfo} for each class.
 */
public final class TypeValueCache extends ClassValue<TypeInfo> {

    @Override
    public TypeInfo computeValue(Class<?> type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // ClassValue keeps the first value stored for each class, so later lookups for that class
        // return the same TypeInfo.
        return new TypeInfo();
    }
}
