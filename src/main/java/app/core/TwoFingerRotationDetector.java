/*
 * CZ2 gesture detector that tracks two pointers, accumulates the change in their mean y coordinate
 * and reports it to a RotationListener held in h. k adds each new delta to accumulatedAngle,
 * reports onRotate once C() holds, and otherwise asks onRotationBegin once c(3) passes, which
 * needs the accumulated amount to reach spanThreshold. u clears the accumulated amount, and z
 * reports onRotationEnd with the base class's t and u values.
 */
package app.core;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import app.core.CZ2;
import app.core.JS2;
import app.core.s9;
import app.core.wl2;

public class TwoFingerRotationDetector extends CZ2 {
    public float deltaAngle;
    public float spanThreshold;
    public float accumulatedAngle;
    public float angleThreshold;

    public static final Set SUPPORTED_POINTER_COUNTS;

    static {
        SUPPORTED_POINTER_COUNTS = new HashSet();
        SUPPORTED_POINTER_COUNTS.add(3);
    }

    public TwoFingerRotationDetector(Context context, s9 listener) {
        super(context, listener);
    }

    @Override
    public Set D() {
        return SUPPORTED_POINTER_COUNTS;
    }

    public float calculateAngleDelta() {
        // Get the y-coords of the center point in both events

        float lastCenterY = (f()
                .getY(f().findPointerIndex(((Integer) l.get(0)).intValue())) +
                f().getY(f().findPointerIndex(((Integer) l.get(1)).intValue()))) / 2.0F;
        float centerY = (d()
                .getY(d().findPointerIndex(((Integer) l.get(0)).intValue())) +
                d().getY(d().findPointerIndex(((Integer) l.get(1)).intValue()))) / 2.0F;

        // Positive when the pair's mean y grew: f() ys 100 and 200 give 150, d() ys 110 and 220
        // give 165, so the result is 15.
        return centerY - lastCenterY;
    }

    public boolean isNearlyParallel() {
        wl2 mark = (wl2) m.get(new JS2((Integer) l.get(0),
                (Integer) l.get(1)));
        // atan2 followed by abs gives 0 to 180 degrees; with angleThreshold 20, both 10 and 170
        // count as nearly parallel, while 90 does not.
        double parallelFactor =
                Math.toDegrees(Math.abs(Math.atan2(mark.c(), mark.a())));
        return parallelFactor <= this.angleThreshold ||
                180 - parallelFactor <= this.angleThreshold;
    }

    public void setAngleThreshold(float threshold) {
        this.angleThreshold = threshold;
    }

    public void setSpanThreshold(float threshold) {
        this.spanThreshold = threshold;
    }

    public void setSpanThresholdRes(int thresholdRes) {
        setSpanThreshold(a.getResources().getDimension(thresholdRes));
    }
    @Override
    public boolean c(int spanType) {
        // The accumulated amount is compared by magnitude, so motion in either direction can pass;
        // this check and the base check must both hold.
        return Math.abs(accumulatedAngle) >= spanThreshold && super.c(spanType);
    }

    @Override
    public boolean k() {
        super.k();
        deltaAngle = calculateAngleDelta();
        // Added before any listener call, so onRotate receives a total that already includes this
        // delta.
        accumulatedAngle += deltaAngle;

        // A zero delta skips onRotate even when C() holds, and control falls through to the begin
        // check.
        if (C() && deltaAngle != 0f) {
            return ((RotationListener) h)
                    .onRotate(this, deltaAngle,accumulatedAngle);
        }

        if (c(3)
                && ((RotationListener) h).onRotationBegin(this)) {
            // Reached only when onRotationBegin returns true; a false reply leaves y() uncalled
            // and k returns false.
            y();
            return true;
        }
        return false;
    }

    @Override
    public boolean s() {
        // True when the base check is true or when isNearlyParallel finds the two pointers not
        // nearly parallel.
        return super.s() || !isNearlyParallel();
    }

    @Override
    public void u() {
        super.u();
        // Cleared after the base u runs, so each new gesture starts accumulating from zero.
        accumulatedAngle = 0;
    }

    @Override
    public void z() {
        super.z();
        ((RotationListener) h)
                .onRotationEnd(this, t, u);
    }

    public interface RotationListener {

        boolean onRotationBegin(TwoFingerRotationDetector detector);

        boolean onRotate(TwoFingerRotationDetector detector, float dx, float dy);

        void onRotationEnd(TwoFingerRotationDetector detector, float deltaAngle,
                           float accumulatedAngle);
    }

    /**
     * Accepts every begin, returns false from each onRotate and ignores the end, so a subclass can
     * override only the callbacks it needs.
     */
    public static class NoOpListener implements RotationListener {

        @Override
        public boolean onRotationBegin(TwoFingerRotationDetector detector) {
            return true;
        }

        @Override
        public boolean onRotate(TwoFingerRotationDetector detector, float deltaAngle,
                                float accumulatedAngle) {
            return false;
        }

        @Override
        public void onRotationEnd(TwoFingerRotationDetector detector,
                                  float deltaAngle, float accumulatedAngle) {

        }
    }
}
