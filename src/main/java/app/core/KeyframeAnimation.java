/*
 * Exposes an easing animation, a keyframe list and whether the animation is finite.
 */
package app.core;

import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public interface KeyframeAnimation {
    BaseKeyframeAnimation getEasing();

    List getKeyframes();

    boolean isFinite();
}
