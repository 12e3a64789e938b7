package app.core;

import androidx.annotation.DrawableRes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each subclass declares its own visible field, which hides this one, and overrides isVisible, so
 * callers always get the subclass value.
 */
public abstract class ImageState {

    /**
     * Always true; EmptyImage declares no field of its own, so it always reports visible.
     */
    public final boolean visible = true;

    /**
     * Subclasses call super(null), which lands here; the marker is ignored.
     */
    public ImageState(DefaultConstructorMarker marker) {
        this();
    }

    public ImageState() {
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * No equals override, so two instances with the same content compare unequal, unlike
     * EmptyImage.
     */
    public static final class ComposableImage extends ImageState {
        public final Function2<Composer, Integer, Unit> content;
        public final boolean visible;

        // Bit 2 of the mask means "visible" was left at its default of true.
        public ComposableImage(Function2<Composer, Integer, Unit> content, boolean visible, int mask, DefaultConstructorMarker marker) {
            this(content, (mask & 2) != 0 ? true : visible);
        }

        public ComposableImage(Function2<Composer, Integer, Unit> content, boolean visible) {
            super(null);
            // Throws on a null content before any field is set.
            Intrinsics.checkNotNullParameter(content, "content");
            this.content = content;
            this.visible = visible;
        }

        @Override
        public boolean isVisible() {
            return this.visible;
        }

        public final Function2<Composer, Integer, Unit> getContent() {
            return this.content;
        }
    }

    public final static class EmptyImage extends ImageState {

        /**
         * Shared instance; any EmptyImage equals it, so extra instances behave the same.
         */
        public final static EmptyImage EMPTY;
        static {
            EmptyImage emptyImage = new EmptyImage();
            EMPTY = emptyImage;
        }

        public EmptyImage() {
            super(null);
        }

        /**
         * Every EmptyImage equals every other, whichever instance it is.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof EmptyImage)) {
                return false;
            }
            return true;
        }

        /**
         * A constant hash keeps hashCode consistent with equals above.
         */
        public int hashCode() {
            return 248908944;
        }

        public String toString() {
            return "Empty";
        }
    }

    public static final class ResourceImage extends ImageState {
        public final int resId;
        public final boolean visible;

        // Bit 2 of the mask means "visible" was left at its default of true.
        public ResourceImage(int resId, boolean visible, int mask, DefaultConstructorMarker marker) {
            this(resId, (mask & 2) != 0 ? true : visible);
        }

        /**
         * The annotation is checked only by lint; any int is stored as given.
         */
        public ResourceImage(@DrawableRes int resId, boolean visible) {
            super(null);
            this.resId = resId;
            this.visible = visible;
        }

        @Override
        public boolean isVisible() {
            return this.visible;
        }

        public final int getResId() {
            return this.resId;
        }
    }

    public final static class VectorImage extends ImageState {
        public final ImageVector vector;
        public final boolean visible;

        // Bit 2 of the mask means "visible" was left at its default of true.
        public VectorImage(ImageVector imageVector, boolean visible, int mask, DefaultConstructorMarker marker) {
            this(imageVector, (mask & 2) != 0 ? true : visible);
        }

        public VectorImage(ImageVector imageVector, boolean visible) {
            super(null);
            // Throws on a null vector before any field is set.
            Intrinsics.checkNotNullParameter(imageVector, "imageVector");
            this.vector = imageVector;
            this.visible = visible;
        }

        @Override
        public boolean isVisible() {
            return this.visible;
        }

        public final ImageVector getVector() {
            return this.vector;
        }
    }
}
