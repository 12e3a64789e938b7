/*
 * Runs a repeating animation of a path length from zero up to a maximum and turns each frame into
 * an opacity update on the map renderer. The length range is ten times the base length unless set
 * otherwise. A repeat listener reloads the range on each cycle, so setMaxLength takes effect on
 * the next repeat. Call startAnimation to begin; frames then flow through onUpdate into
 * applyFrame.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import app.core.Tm0;
import app.core.pp1;
import app.core.u63;

public final class RepeatingPathAnimator extends ThreadedValueAnimator {
    public static final Companion COMPANION = new Companion(null);
    public static final Interpolator INTERPOLATOR;
    public final float baseLength;
    public double maxLength;
    public int color;
    public boolean reversed;
    private boolean repeatListenerAdded;

    @Override
    public void onUpdate(float fraction, Object value) {
        // The animated values are Doubles, so reading them through Number is enough.
        applyFrame(fraction, ((Number) value).doubleValue());
    }

    public RepeatingPathAnimator() {
        this(0.0f, 1, null);
    }

    public RepeatingPathAnimator(float baseLength, int mask, Tm0 marker) {
        // Bit 1 of the mask selects the default base length 1.0, which gives a maximum length of
        // 10.0.
        this((mask & 1) != 0 ? 1.0f : baseLength);
    }

    public RepeatingPathAnimator(float baseLength) {
        super(AnimatorConfig.DefaultProvider.getDefault());
        this.baseLength = baseLength;
        this.maxLength = baseLength * 10.0d;
        this.color = -16776961;
        this.reversed = true;
        setDuration(3000);
        // Repeat mode 1 is ValueAnimator.RESTART and repeat count -1 is INFINITE, so each 3000 ms
        // cycle restarts from zero indefinitely.
        setRepeatMode(1);
        setRepeatCount(-1);
        setInterpolator(INTERPOLATOR);
    }

    public final void startAnimation() {
        // Restores the tenfold default when the maximum was set to zero or less, which keeps the
        // animated range nonempty.
        if (this.maxLength <= 0.0d) {
            this.maxLength = this.baseLength * 10.0d;
        }
        if (!isRunning()) {
            // Starts a new run only when none is active, so repeated calls do not restart a
            // running animation.
            ThreadedValueAnimator.animate$default(this, new Double[]{Double.valueOf(0.0d), Double.valueOf(this.maxLength)}, null, 2, null);
        }
        // The listener is added only once, and it resets the range on repeat.
        if (this.repeatListenerAdded) {
            return;
        }
        this.repeatListenerAdded = true;
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                pp1.l(animation, "animation");
                super.onAnimationRepeat(animation);
                // Reads the current maxLength, so a value changed during a cycle applies from the
                // next repeat.
                RepeatingPathAnimator.this.setObjectValues(Double.valueOf(0.0d), Double.valueOf(RepeatingPathAnimator.this.getMaxLength()));
            }
        });
    }

    public final double getMaxLength() {
        return this.maxLength;
    }

    public final void setMaxLength(double maxLength) {
        this.maxLength = maxLength;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public void applyFrame(float fraction, double length) {
        // Fades out along the path when enabled, otherwise stays fully opaque
        float alpha = !this.reversed ? 1.0f : u63.n(1 - ((float) (length / this.maxLength)), 0.0f, 1.0f);
        MapStyleController controller = getRenderer();
        if (controller != null) {
            // Frames with fraction 0.1 or less get opacity 0, which hides the start of each cycle;
            // nothing is drawn while no renderer is attached.
            controller.setLayerOpacity(this.color, (float) length, !(fraction <= 0.1f) ? alpha : 0.0f);
        }
    }

    public static final class Companion {
        public Companion(Tm0 marker) {
            this();
        }

        public Companion() {
        }
    }

    static {
        // The cubic Bezier control points (0,0) and (0.25,1) give a quick start that eases out
        // toward the end.
        Interpolator create = PathInterpolatorCompat.create(0.0f, 0.0f, 0.25f, 1.0f);
        pp1.k(create, "create(\n      0.0f,\n    …  0.25f,\n      1.0f\n    )");
        INTERPOLATOR = create;
    }
}
