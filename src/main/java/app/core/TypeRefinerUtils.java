/*
 * Provides a shared NamedKey built from the name KotlinTypeRefiner, plus a helper that refines
 * each type in a collection. refineTypes calls refineType once per element in iteration order and
 * collects the results into a new ArrayList.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class TypeRefinerUtils {
    public static final NamedKey getRefinerKey() {
        return refinerKey;
    }

    public static final NamedKey refinerKey = new NamedKey("KotlinTypeRefiner");

    public static final List refineTypes(TypeRefiner typeRefiner, Iterable<? extends TypeBase> types) {
        Intrinsics.checkNotNullParameter(typeRefiner, "<this>");
        Intrinsics.checkNotNullParameter(types, "types");
        // The list is presized to the input size when it is a Collection, else to 10. An empty
        // input gives an empty list.
        ArrayList refinedTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
        Iterator<? extends TypeBase> it = types.iterator();
        while (it.hasNext()) {
            TypeBase refinedType = typeRefiner.refineType(it.next());
            refinedTypes.add(refinedType);
        }
        return refinedTypes;
    }
}
