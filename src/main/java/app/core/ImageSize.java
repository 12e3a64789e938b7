/*
 * Immutable size value with width, height, scale and timestamp, whose constructor rejects a width
 * or height below 1; ImageSizeBuilder collects values, including from an existing instance, and
 * build() creates the checked object.
 */
package app.core;

import com.google.android.exoplayer2.util.Assertions;

public class ImageSize {
    public final int width;
    public final int height;
    public final float scale;
    public final long timestamp;

    public ImageSize(int width, int height, float scale, long timestamp) {
        Assertions.checkArgument(width > 0, "width must be positive, but is: " + width);
        Assertions.checkArgument(height > 0, "height must be positive, but is: " + height);
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.timestamp = timestamp;
    }

    public static final class ImageSizeBuilder {
        public int width;
        public int height;
        /**
         * Scale defaults to 1.0 and timestamp to 0 unless set or copied.
         */
        public float scale = 1.0F;
        public long timestamp;

        public ImageSizeBuilder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public ImageSizeBuilder(ImageSize source) {
            this.width = source.width;
            this.height = source.height;
            this.scale = source.scale;
            this.timestamp = source.timestamp;
        }

        /**
         * Validation happens only here, so a builder may hold a zero width until build() rejects
         * it.
         */
        public ImageSize build() {
            return new ImageSize(this.width, this.height, this.scale, this.timestamp);
        }

        public ImageSizeBuilder setScale(float scale) {
            this.scale = scale;
            return this;
        }
    }
}
