/*
 * Wraps another timeline and answers each overridden query by calling the same method on it with
 * the same arguments. Until a subclass overrides a method, the wrapper behaves exactly like the
 * wrapped object. The wrapped object is held in a public final field, so a subclass can consult it
 * directly inside its own overrides.
 */
package app.core;

import com.google.android.exoplayer2.F;

/**
 * Timeline wrapper that forwards all calls to an underlying timeline. Override to customize.
 */
public abstract class ForwardingTimeline extends F {
    /**
     * Set once in the constructor; every forwarding call below goes to this same instance.
     */
    public final F timeline;

    public ForwardingTimeline(F timeline) {
        this.timeline = timeline;
    }

    @Override
    public int t() {
        return timeline.t();
    }

    @Override
    public int e(boolean shuffleModeEnabled) {
        return timeline.e(shuffleModeEnabled);
    }

    @Override
    public int g(boolean shuffleModeEnabled) {
        return timeline.g(shuffleModeEnabled);
    }

    @Override
    public int f(Object uid) {
        return timeline.f(uid);
    }

    @Override
    public Object q(int index) {
        return timeline.q(index);
    }

    @Override
    public F.d s(int index, F.d window, long defaultPositionUs) {
        return timeline.s(index, window, defaultPositionUs);
    }

    @Override
    public int m() {
        return timeline.m();
    }

    @Override
    public F.b k(int index, F.b period, boolean setIds) {
        return timeline.k(index, period, setIds);
    }

    @Override
    public int i(int index, int repeatMode, boolean shuffleModeEnabled) {
        return timeline.i(index, repeatMode, shuffleModeEnabled);
    }

    @Override
    public int p(int index, int repeatMode, boolean shuffleModeEnabled) {
        return timeline.p(index, repeatMode, shuffleModeEnabled);
    }
}
