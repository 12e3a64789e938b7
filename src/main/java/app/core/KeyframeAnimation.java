package app.core;

import java.util.List;

/**
 * Contract only: easing, the keyframe list and a finiteness flag.
 */
public interface KeyframeAnimation {
    AnimatableValue getEasing();

    List getKeyframes();

    boolean isFinite();
}
