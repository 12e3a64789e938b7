/*
 * Action posted to the main thread for one animator frame. It reads the animator's current value,
 * passes fraction and value to the owner's onUpdate, and then passes the value to the owner's
 * listener if one is set.
 */
package app.core;

import android.animation.ValueAnimator;

public final class FractionUpdateAction extends LambdaBase implements Function0 {
    public final ValueAnimator animator;
    public final ThreadedValueAnimator owner;

    public FractionUpdateAction(ValueAnimator animator, ThreadedValueAnimator owner) {
        super(0);
        this.animator = animator;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        invokeImpl();
        return Unit.INSTANCE;
    }

    public final void invokeImpl() {
        // The value is read when this action runs, not when it was posted, so it can be newer than
        // the frame that queued it.
        Object value = animator.getAnimatedValue();
        owner.onUpdate(animator.getAnimatedFraction(), value);
        UnaryCallback listener = owner.getUpdateListener();
        if (listener != null) {
            listener.invoke(value);
        }
    }
}
