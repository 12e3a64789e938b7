/*
 * Contract for building a flexible type from proto data, an id and lower and upper bound types.
 * The nested implementation supports no input at all.
 */
package app.core;

public interface FlexibleTypeFactory {

    final class ThrowingFlexibleTypeFactory implements FlexibleTypeFactory {
        /**
         * Shared single instance; every call to createFlexibleType through it ends in
         * IllegalArgumentException, after the four argument checks.
         */
        public static final ThrowingFlexibleTypeFactory instance = new ThrowingFlexibleTypeFactory();

        @Override
        public TypeBase createFlexibleType(ProtoTypeData protoTypeData, String str, SimpleType simpleType, SimpleType simpleType2) {
            Intrinsics.checkNotNullParameter(protoTypeData, "proto");
            Intrinsics.checkNotNullParameter(str, "flexibleId");
            Intrinsics.checkNotNullParameter(simpleType, "lowerBound");
            Intrinsics.checkNotNullParameter(simpleType2, "upperBound");
            throw new IllegalArgumentException("This method should not be used.");
        }
    }

    TypeBase createFlexibleType(ProtoTypeData protoTypeData, String str, SimpleType simpleType, SimpleType simpleType2);
}
