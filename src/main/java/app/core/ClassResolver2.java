/*
 * Resolves classes either by ClassId or from ClassMetadata, each against a MetadataVersion2, and
 * reports the outcome as a ResolveResult. The only result subtype shown, FoundBinaryResult,
 * carries the located SessionChannel and optional class bytes; getBinaryClass lets callers read
 * the class without checking the subtype themselves.
 */
package app.core;

public interface ClassResolver2 extends ClassFinder {

    ResolveResult resolveFromClassId(ClassId classId, MetadataVersion2 metadataVersion);

    ResolveResult resolveFromFile(ClassMetadata classMetadata, MetadataVersion2 metadataVersion);

    /**
     * Base of the resolution results; its marker constructor only forwards to the no-argument one
     * so subclasses can call super(null).
     */
    public static abstract class ResolveResult {
        public ResolveResult() {
        }

        public ResolveResult(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the kotlinClass when this result is a FoundBinaryResult and null for every other
         * subtype, so a null means no binary class was found.
         */
        public final SessionChannel getBinaryClass() {
            FoundBinaryResult foundBinaryResult;
            if (this instanceof FoundBinaryResult) {
                foundBinaryResult = (FoundBinaryResult) this;
            } else {
                foundBinaryResult = null;
            }
            if (foundBinaryResult != null) {
                return foundBinaryResult.getKotlinClass();
            }
            return null;
        }

        public static final class FoundBinaryResult extends ResolveResult {
            /**
             * May be null, either when passed as null or when the mask constructor drops it.
             */
            public final byte[] classBytes;
            public final SessionChannel kotlinClass;

            /**
             * Bit 2 of the mask replaces classBytes with null: with mask 2 the bytes passed are
             * ignored, with mask 0 they are kept.
             */
            public FoundBinaryResult(SessionChannel sessionChannel, byte[] classBytes, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                this(sessionChannel, (mask & 2) != 0 ? null : classBytes);
            }

            public final SessionChannel getKotlinClass() {
                return this.kotlinClass;
            }

            /**
             * Rejects a null kotlinJvmBinaryClass with an exception, but accepts null classBytes.
             */
            public FoundBinaryResult(SessionChannel kotlinJvmBinaryClass, byte[] classBytes) {
                super(null);
                Intrinsics.checkNotNullParameter(kotlinJvmBinaryClass, "kotlinJvmBinaryClass");
                this.kotlinClass = kotlinJvmBinaryClass;
                this.classBytes = classBytes;
            }
        }
    }
}
