/*
 * Contract for adjusting a type constructor's supertypes, given two helper functions. The Identity
 * singleton checks all four arguments for null and then leaves the supertypes as they are.
 */
package app.core;

import java.util.Collection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public interface SupertypeAdjuster {
    final class Identity implements SupertypeAdjuster {
        public static final Identity INSTANCE = new Identity();

        @Override
        public Collection adjustSupertypes(TypeConstructor currentTypeConstructor, Collection superTypes, Function1 neighbors, Function1 reportLoop) {
            Intrinsics.checkNotNullParameter(currentTypeConstructor, "currentTypeConstructor");
            Intrinsics.checkNotNullParameter(superTypes, "superTypes");
            Intrinsics.checkNotNullParameter(neighbors, "neighbors");
            Intrinsics.checkNotNullParameter(reportLoop, "reportLoop");
            // Returns the very collection passed in, without copying it, and never calls neighbors
            // or reportLoop.
            return superTypes;
        }
    }

    Collection adjustSupertypes(TypeConstructor currentTypeConstructor, Collection superTypes, Function1 neighbors, Function1 reportLoop);
}
