/*
 * Wraps a keyframe list as an animation: it is finite only with exactly one constant keyframe, and
 * its easing value type depends on whether the first keyframe is constant.
 */
package app.core;

import java.util.List;

public class KeyframeSequence implements KeyframeAnimation {
    public final List<Keyframe> keyframes;

    public KeyframeSequence(List<Keyframe> list) {
        this.keyframes = list;
    }

    @Override // app.core.KeyframeAnimation
    public boolean isFinite() {
        return this.keyframes.size() == 1 && this.keyframes.get(0).isConstant();
    }

    @Override // app.core.KeyframeAnimation
    public List<Keyframe> getKeyframes() {
        return this.keyframes;
    }

    @Override // app.core.KeyframeAnimation
    public AnimatableValue getEasing() {
        // An empty list makes this get throw, while isFinite just returns false for it.
        if (this.keyframes.get(0).isConstant()) {
            return new ConstantKeyframeValue(this.keyframes);
        }
        return new KeyframeListValue(this.keyframes);
    }
}
