/*
 * Evaluates Float keyframes for animation. interpolateValue needs the keyframe's b and c to be
 * set. It uses the ValueWrapper in e when one exists and gives a non-null result, and otherwise
 * falls back to Gg2.i. getCurrentValue applies it to the base class's b() and d().
 */
package app.core;

import java.util.List;

import app.core.Gg2;
import app.core.xx1;
import app.core.yx1;

public class KeyframeFloatEvaluator extends yx1 {
    public KeyframeFloatEvaluator(List<xx1> list) {
        super(list);
    }

    @Override
    public Float i(xx1 keyframe, float f) {
        return Float.valueOf(interpolateValue(keyframe, f));
    }

    public float interpolateValue(xx1 keyframe, float f) {
        if (keyframe.b != null && keyframe.c != null) {
            ValueWrapper<Float> valueWrapper = this.e;
            if (valueWrapper != null) {
                Float fCompute = valueWrapper.compute(keyframe.g, keyframe.h, (Float) keyframe.b, (Float) keyframe.c, f, e(), f());
                // A null result from compute also falls back to Gg2.i.
                if (fCompute != null) {
                    return fCompute.floatValue();
                }
            }
            return Gg2.i(keyframe.g(), keyframe.d(), f);
        }
        // Thrown when either b or c of the keyframe is null.
        throw new IllegalStateException("Missing values for keyframe.");
    }

    public float getCurrentValue() {
        return interpolateValue(b(), d());
    }
}
