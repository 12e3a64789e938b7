/*
 * Holds a fixed value and hands it out through transform. A subclass can override transform to
 * compute a value from the frame and progress arguments, which compute packs through one mapper.
 */
package app.core;

import androidx.annotation.Nullable;

public class ValueWrapper {
    public AnimatableValue callback;
    public final TransformArgs mapper;
    public Object value;

    public ValueWrapper() {
        this.mapper = new TransformArgs();
        this.value = null;
    }

    public ValueWrapper(@Nullable Object obj) {
        this.mapper = new TransformArgs();
        this.value = obj;
    }

    public Object transform(TransformArgs transformArgs) {
        return this.value;
    }

    /**
     * Every call goes through the same mapper's set, and its result is passed to transform. The
     * base transform ignores that result and returns value.
     */
    public final Object compute(float startFrame, float endFrame, Object startValue, Object endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
        return transform(this.mapper.set(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress));
    }

    public final void setCallback(AnimatableValue animatableValue) {
        this.callback = animatableValue;
    }
}
