/*
 * Immutable holder of an optional FrameBody, assembled through Builder and turned into bytes by
 * Serializer.
 */
package app.core;

public final class Envelope {
    /**
     * Built without setData, so its data is null.
     */
    public static final Envelope DEFAULT = new Builder().build();
    public final FrameBody data;

    public static final class Builder {
        /**
         * Stays null until setData is called; build passes it through unchanged.
         */
        public FrameBody data = null;

        public Envelope build() {
            return new Envelope(this.data);
        }

        public Builder setData(FrameBody data) {
            this.data = data;
            return this;
        }
    }

    public Envelope(FrameBody data) {
        this.data = data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public FrameBody getData() {
        return this.data;
    }

    public byte[] toBytes() {
        return Serializer.serialize(this);
    }
}
