/*
 * Holds nine optional style parts, each fixed at construction, plus a mutable active flag. As a
 * Renderer, its render returns null for any input. newBuilder hands this instance to a new
 * StyleBuilder.
 */
package app.core;

import androidx.annotation.Nullable;

public class StyleConfig implements Renderer {

    public final KeyframeSequence layoutParams;

    public final KeyframeAnimation bounds;

    public final ListQuery insets;

    public final Shape2 background;

    public final ItemListHandler foreground;

    public final Shape2 placeholder;

    public final Shape2 errorImage;

    public final Shape2 loadingImage;

    public final Shape2 fallbackImage;

    /**
     * The only field that can change after construction; it starts false and is read and written
     * through isActive and setActive.
     */
    public boolean active = false;

    public StyleConfig() {
        // All nine parts are null here, so every part getter on such an instance returns null.
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * None of the nine arguments is checked; any of them may be null and is stored as given.
     */
    public StyleConfig(@Nullable KeyframeSequence layoutParams, @Nullable KeyframeAnimation bounds, @Nullable ListQuery insets, @Nullable Shape2 background, @Nullable ItemListHandler foreground, @Nullable Shape2 placeholder, @Nullable Shape2 errorImage, @Nullable Shape2 loadingImage, @Nullable Shape2 fallbackImage) {
        this.layoutParams = layoutParams;
        this.bounds = bounds;
        this.insets = insets;
        this.background = background;
        this.foreground = foreground;
        this.placeholder = placeholder;
        this.errorImage = errorImage;
        this.loadingImage = loadingImage;
        this.fallbackImage = fallbackImage;
    }

    @Override
    public Content render(LottieDrawable drawable, LottieComposition size, AnimationLayer containerSize) {
        // drawable, size and containerSize are not read.
        return null;
    }

    /**
     * Creates a new StyleBuilder on each call, passing it this instance.
     */
    public StyleBuilder newBuilder() {
        return new StyleBuilder(this);
    }

    public KeyframeSequence getLayoutParams() {
        return this.layoutParams;
    }

    public Shape2 getPlaceholder() {
        return this.placeholder;
    }

    public Shape2 getErrorImage() {
        return this.errorImage;
    }

    public Shape2 getLoadingImage() {
        return this.loadingImage;
    }

    public Shape2 getFallbackImage() {
        return this.fallbackImage;
    }

    public Shape2 getBackground() {
        return this.background;
    }

    public ItemListHandler getForeground() {
        return this.foreground;
    }

    public KeyframeAnimation getBounds() {
        return this.bounds;
    }

    public ListQuery getInsets() {
        return this.insets;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
