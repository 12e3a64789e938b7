/*
 * Keyframe animation whose values are GradientColorValue objects, interpolated into one reused
 * result object.
 */
package app.core;

import java.util.List;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation {
    public final GradientColorValue result;

    public ShapeKeyframeAnimation(List<Keyframe> list) {
        super(list);
        // Size the shared result to the largest keyframe value.
        int i = 0;
        for (int i2 = 0; i2 < list.size(); i2++) {
            GradientColorValue gradientColorValue = (GradientColorValue) list.get(i2).startValue;
            if (gradientColorValue != null) {
                // For example, keyframes with start values of size 2, size 4 and null give a
                // result with 4 slots; null start values are skipped.
                i = Math.max(i, gradientColorValue.getSize());
            }
        }
        this.result = new GradientColorValue(new float[i], new int[i]);
    }

    @Override
    public GradientColorValue interpolate(Keyframe keyframe, float f) {
        // Every call overwrites and returns the same object, so a caller that keeps a value across
        // frames must copy it.
        this.result.lerp((GradientColorValue) keyframe.startValue, (GradientColorValue) keyframe.endValue, f);
        return this.result;
    }
}
