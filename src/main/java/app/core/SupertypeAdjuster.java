package app.core;

import java.util.Collection;

public interface SupertypeAdjuster {
    /**
     * Ignores both callbacks and returns the same superTypes collection it received. Changing that
     * result changes the caller's collection.
     */
    final class Identity implements SupertypeAdjuster {
        public static final Identity INSTANCE = new Identity();

        @Override
        public Collection adjustSupertypes(TypeConstructor currentTypeConstructor, Collection superTypes, UnaryCallback neighbors, UnaryCallback reportLoop) {
            Intrinsics.l(currentTypeConstructor, "currentTypeConstructor");
            Intrinsics.l(superTypes, "superTypes");
            Intrinsics.l(neighbors, "neighbors");
            Intrinsics.l(reportLoop, "reportLoop");
            return superTypes;
        }
    }

    Collection adjustSupertypes(TypeConstructor currentTypeConstructor, Collection superTypes, UnaryCallback neighbors, UnaryCallback reportLoop);
}
