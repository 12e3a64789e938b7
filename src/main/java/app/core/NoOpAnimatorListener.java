/*
 * Base Animator listener with empty start, repeat and cancel callbacks, so a concrete subclass
 * must still supply onAnimationEnd; each callback only checks that its argument is non-null.
 */
package app.core;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public abstract class NoOpAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
