/*
 * Abstract value holding two byte arrays, created through a Builder whose concrete form is
 * BinaryPayload2Impl.Builder.
 */
package app.core;

/**
 * Holds two byte arrays.
 */
public abstract class BinaryPayload2 {

    public abstract byte[] getFirstBytes();

    public abstract byte[] getSecondBytes();

    public static Builder builder() {
        // Each call creates a new builder instance.
        return new BinaryPayload2Impl.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setFirstBytes(byte[] firstBytes);

        public abstract Builder setSecondBytes(byte[] secondBytes);

        public abstract BinaryPayload2 build();
    }
}
