/*
 * ValueAnimator whose start and cancel are posted to the animator thread through Mapbox's
 * AnimationThreadController. Each frame is forwarded to the main thread as a FractionUpdateAction,
 * which calls onUpdate and the optional update listener. A clone made in the constructor acts as a
 * second animator, and animate runs it instead of this one when given a configuration callback.
 * Every call to animate first posts a cancel for both animators and then posts one start.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.mapbox.maps.threading.AnimationThreadController;

import java.util.Arrays;

public abstract class ThreadedValueAnimator extends ValueAnimator {
    public static final Companion Companion = new Companion(null);
    /**
     * A single interpolator is shared by every instance; a linear interpolator holds no
     * per-animation state.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public boolean active;
    public MapStyleController renderer;
    /**
     * Clone of this animator made in the constructor, carrying the values, evaluator, timing and
     * update listener it had at that moment.
     */
    public ValueAnimator reverseAnimator;
    public UnaryCallback updateListener;

    public final void cancelAnimators() {
        final class CancelAction extends LambdaBase implements Function0 {
            public CancelAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeImpl();
                return Unit.INSTANCE;
            }

            public final void invokeImpl() {
                // Runs on the animator thread. Each animator is cancelled only if it is running at
                // that moment.
                if (ThreadedValueAnimator.this.isRunning()) {
                    ThreadedValueAnimator.this.cancel();
                }
                if (ThreadedValueAnimator.this.getReverseAnimator().isRunning()) {
                    ThreadedValueAnimator.this.getReverseAnimator().cancel();
                }
            }
        }
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new CancelAction());
    }

    public static void animate$default(ThreadedValueAnimator threadedValueAnimator, Object[] objArr, UnaryCallback unaryCallback, int i, Object obj) {
        // A non-null last argument throws. Bit 2 of the mask drops the callback, so a mask of 2
        // with a null last argument calls animate(targets, null).
        if (obj == null) {
            if ((i & 2) != 0) {
                unaryCallback = null;
            }
            threadedValueAnimator.animate(objArr, unaryCallback);
        } else {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animate");
        }
    }

    public static final void dispatchUpdate$lambda$0(ThreadedValueAnimator this$0, ValueAnimator it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Called for each frame on the animator thread. The frame's work is posted to the main
        // thread, so onUpdate and the listener run there.
        AnimationThreadController.INSTANCE.postOnMainThread(new FractionUpdateAction(it, this$0));
    }

    @Override // android.animation.ValueAnimator
    public final void addUpdateListener(ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        super.addUpdateListener(animatorUpdateListener);
    }

    public final void animate(final Object[] targets, UnaryCallback unaryCallback) {
        Intrinsics.checkNotNullParameter(targets, "targets");
        // The cancel is posted before the start below, so any earlier run of either animator is
        // asked to stop first.
        cancelAnimators();
        if (unaryCallback == null) {
            // Copies the targets so later writes to the caller's array do not change these
            // keyframes.
            setObjectValues(Arrays.copyOf(targets, targets.length));
            final class StartAction extends LambdaBase implements Function0 {
                public StartAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invokeImpl();
                    return Unit.INSTANCE;
                }

                public final void invokeImpl() {
                    ThreadedValueAnimator.this.start();
                }
            }
            AnimationThreadController.INSTANCE.postOnAnimatorThread(new StartAction());
            return;
        }
        // With a callback, the cloned animator is configured and run instead of this one
        unaryCallback.invoke(this.reverseAnimator);
        // The callback runs first so it can adjust the second animator, for example its duration
        // or interpolator, before these values are set and the start is posted. Its changes stay
        // on that animator for later calls.
        this.reverseAnimator.setObjectValues(Arrays.copyOf(targets, targets.length));
        final class StartReverseAction extends LambdaBase implements Function0 {
            public StartReverseAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeImpl();
                return Unit.INSTANCE;
            }

            public final void invokeImpl() {
                ThreadedValueAnimator.this.getReverseAnimator().start();
            }
        }
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new StartReverseAction());
    }

    @Override // android.animation.ValueAnimator, android.animation.Animator
    public final ValueAnimator clone() {
        ValueAnimator clone = super.clone();
        Intrinsics.checkNotNullExpressionValue(clone, "super.clone()");
        return clone;
    }

    public boolean isActive() {
        return this.active;
    }

    public final MapStyleController getRenderer() {
        return this.renderer;
    }

    public final UnaryCallback getUpdateListener() {
        return this.updateListener;
    }

    public final ValueAnimator getReverseAnimator() {
        return this.reverseAnimator;
    }

    public abstract void onUpdate(float f, Object obj);

    @Override // android.animation.ValueAnimator
    public final void setEvaluator(TypeEvaluator typeEvaluator) {
        super.setEvaluator(typeEvaluator);
    }

    public void setActive(boolean z) {
        this.active = z;
    }

    @Override // android.animation.ValueAnimator
    public final void setObjectValues(Object... values) {
        Intrinsics.checkNotNullParameter(values, "values");
        super.setObjectValues(Arrays.copyOf(values, values.length));
    }

    public final void setRenderer(MapStyleController mapStyleController) {
        Intrinsics.checkNotNullParameter(mapStyleController, "renderer");
        this.renderer = mapStyleController;
    }

    public final void setUpdateListener(UnaryCallback value) {
        Intrinsics.checkNotNullParameter(value, "updateListener");
        if (Intrinsics.areEqual(this.updateListener, value)) {
            return;
        }
        this.updateListener = value;
    }

    public ThreadedValueAnimator(TypeEvaluator<Object> typeEvaluator) {
        Intrinsics.checkNotNullParameter(typeEvaluator, "evaluator");
        // Values are set before the evaluator because ValueAnimator only applies an evaluator to
        // value holders that already exist. The placeholder is a single empty array.
        setObjectValues(new Object[]{new Object[0]});
        setEvaluator(typeEvaluator);
        // Added before the clone below, so the second animator gets a copy of this listener and
        // its frames reach onUpdate too.
        addUpdateListener(valueAnimator -> dispatchUpdate$lambda$0(this, valueAnimator));
        setDuration(1000L);
        setInterpolator(linearInterpolator);
        // Taken after the duration and interpolator are set, so the second animator starts with
        // the same 1000 ms linear timing.
        ValueAnimator clone = clone();
        this.reverseAnimator = clone;
        clone.setDuration(getDuration());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
