/*
 * Chooses reduced motion when a non-null context reports an animation scale of exactly zero, and
 * standard motion otherwise.
 */
package app.core;

import android.content.Context;

public class SystemMotionPolicy implements ContextFactory {
    @Override
    public MotionSetting create(Context context) {
        return context != null && AnimationScales.animationScale(context) == 0.0f ? MotionSetting.REDUCED_MOTION : MotionSetting.STANDARD_MOTION;
    }
}
