/*
 * Keyframe track for path values. Each call to getEasing builds a new PathKeyframeAnimation over
 * the stored keyframes.
 */
package app.core;

import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class ItemList2 extends KeyframeTrack {
    public ItemList2(List<Keyframe> keyframes) {
        super(keyframes);
    }

    @Override // app.core.KeyframeTrack
    public PathKeyframeAnimation getEasing() {
        return new PathKeyframeAnimation(this.keyframes);
    }
}
