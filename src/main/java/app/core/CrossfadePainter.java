/*
 * Compose Painter that cross-fades from a start painter to an end painter over a fixed duration.
 * Each onDraw reads elapsed time from a clock it creates on the first draw, turns it into a
 * fraction of the duration, and draws both painters scaled by the content scale and centered.
 * Until the fraction reaches 1, each draw bumps a snapshot int state so that another frame is
 * drawn. After that the start painter is dropped and only the end painter is drawn. The intrinsic
 * size combines both painters' sizes, as computeIntrinsicSize describes.
 */
package app.core;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawTransform;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.ScaleFactorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CrossfadePainter extends Painter {
    public final ContentScale contentScale;
    public final long duration;
    public final boolean fadeOut;
    /**
     * Set once the elapsed fraction reaches 1. From then on onDraw draws only the end painter and
     * never reads the clock again.
     */
    public boolean finished;
    public final boolean useIntrinsicSize;
    /**
     * Snapshot state that holds no meaningful data; each increment in onDraw is what asks Compose
     * for the next frame.
     */
    public final MutableIntState frameCount;
    /**
     * Not final because it is set to null when the fade finishes.
     */
    public Painter startPainter;
    public final Painter endPainter;
    /**
     * Starts at 1 and is replaced by applyAlpha. Both painters' alphas in onDraw are scaled by it.
     */
    public float alpha;
    public ColorFilter colorFilter;
    public final ClockFactory clockFactory;
    /**
     * Null until the first onDraw, so the fade is timed from the first frame rather than from
     * construction.
     */
    public Measurable2 clock;

    public CrossfadePainter(Painter painter, Painter painter2, ContentScale contentScale, long duration, ClockFactory clockFactory, boolean fadeOut, boolean useIntrinsicSize, DefaultConstructorMarker marker) {
        this(painter, painter2, contentScale, duration, clockFactory, fadeOut, useIntrinsicSize);
    }

    /**
     * Packs width into the upper 32 bits and height into the lower 32 bits as float bits. A null
     * painter counts as a zero size, which is specified, so only a painter that reports
     * Unspecified is skipped. When both sizes are specified the result is the per-axis maximum,
     * e.g. start 100x50 and end 80x120 give 100x120. When only one is specified, it is returned
     * only if useIntrinsicSize is set; otherwise the result is Unspecified.
     */
    public final long computeIntrinsicSize() {
        long startSize;
        long endSize;
        boolean hasStartSize;
        boolean hasEndSize;
        Painter painter = this.startPainter;
        if (painter != null) {
            startSize = painter.getIntrinsicSize_NH_jbRc();
        } else {
            startSize = Size.Companion.getZero_NH_jbRc();
        }
        Painter painter2 = this.endPainter;
        if (painter2 != null) {
            endSize = painter2.getIntrinsicSize_NH_jbRc();
        } else {
            endSize = Size.Companion.getZero_NH_jbRc();
        }
        long unspecified = Size.Companion.getUnspecified_NH_jbRc();
        if (startSize != unspecified) {
            hasStartSize = true;
        } else {
            hasStartSize = false;
        }
        if (endSize != unspecified) {
            hasEndSize = true;
        } else {
            hasEndSize = false;
        }
        if (hasStartSize && hasEndSize) {
            float maxWidth = Math.max(Float.intBitsToFloat((int) (startSize >> 32)), Float.intBitsToFloat((int) (endSize >> 32)));
            float maxHeight = Math.max(Float.intBitsToFloat((int) (startSize & 4294967295L)), Float.intBitsToFloat((int) (endSize & 4294967295L)));
            return Size.constructor_impl(((long) Float.floatToRawIntBits(maxWidth) << 32) | (Float.floatToRawIntBits(maxHeight) & 4294967295L));
        }
        if (this.useIntrinsicSize) {
            if (hasStartSize) {
                return startSize;
            }
            if (hasEndSize) {
                return endSize;
            }
        }
        return unspecified;
    }

    public final int getFrameCount() {
        return this.frameCount.getIntValue();
    }

    /**
     * Returns dstSize unchanged when either size is Unspecified or empty. Otherwise it multiplies
     * srcSize by the content scale's factor. For example, Fit with a 200x100 source and a 100x100
     * destination gives a factor of 0.5 and a result of 100x50.
     */
    public final long scaleSizeToFit(long srcSize, long dstSize) {
        if (srcSize != Size.Companion.getUnspecified_NH_jbRc() && !Size.isEmpty_impl(srcSize)) {
            if (dstSize != Size.Companion.getUnspecified_NH_jbRc() && !Size.isEmpty_impl(dstSize)) {
                return ScaleFactorKt.times_UQTWf7w(srcSize, this.contentScale.computeScaleFactor_H7hwNQA(srcSize, dstSize));
            }
            return dstSize;
        }
        return dstSize;
    }

    public final void setFrameCount(int count) {
        this.frameCount.setIntValue(count);
    }

    @Override
    public boolean applyAlpha(float f) {
        this.alpha = f;
        return true;
    }

    @Override
    public boolean applyColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override
    public long getIntrinsicSize_NH_jbRc() {
        return computeIntrinsicSize();
    }

    @Override
    public void onDraw(DrawScope drawScope) {
        // Once finished, the clock and frame counter are no longer touched, so no further frames
        // are requested.
        if (this.finished) {
            drawPainter(drawScope, this.endPainter, this.alpha);
            return;
        }
        Measurable2 measurable2 = this.clock;
        if (measurable2 == null) {
            measurable2 = this.clockFactory.create();
            this.clock = measurable2;
        }
        // Both values go through the same conversion, so the ratio does not depend on the unit.
        // For example, 100 elapsed of 200 gives 0.5.
        float fraction = (float) DurationValue.toLong(measurable2.elapsed()) / DurationValue.toLong(this.duration);
        // Clamped for alpha only; the unclamped value below decides whether the fade has finished.
        float coercedFraction = MathUtils.coerceIn(fraction, 0.0f, 1.0f);
        float currentAlpha = this.alpha;
        float endAlpha = coercedFraction * currentAlpha;
        // With alpha 1 and fraction 0.5 the end painter is drawn at 0.5. The start painter is
        // drawn at 0.5 if fadeOut is set, and at 1 if it is not.
        float startAlpha = this.fadeOut ? currentAlpha - endAlpha : currentAlpha;
        this.finished = fraction >= 1.0f;
        // The start painter is drawn first so the end painter lies on top of it.
        drawPainter(drawScope, this.startPainter, startAlpha);
        drawPainter(drawScope, this.endPainter, endAlpha);
        if (this.finished) {
            // From here on computeIntrinsicSize treats the start painter as zero, so the end
            // painter's size alone decides the maximum.
            this.startPainter = null;
            return;
        }
        // Changing the frame count invalidates the painter so the next frame is drawn
        setFrameCount(getFrameCount() + 1);
    }

    /**
     * The frame counter starts at 0 and alpha at 1. The clock is created later, in onDraw.
     */
    public CrossfadePainter(Painter painter, Painter painter2, ContentScale contentScale, long duration, ClockFactory clockFactory, boolean fadeOut, boolean useIntrinsicSize) {
        MutableIntState mutableIntStateOf;
        this.endPainter = painter2;
        this.contentScale = contentScale;
        this.duration = duration;
        this.clockFactory = clockFactory;
        this.fadeOut = fadeOut;
        this.useIntrinsicSize = useIntrinsicSize;
        mutableIntStateOf = SnapshotIntStateKt.mutableIntStateOf(0);
        this.frameCount = mutableIntStateOf;
        this.alpha = 1.0f;
        this.startPainter = painter;
    }

    /**
     * Skips a null painter and any alpha of 0 or less. The inset moves the origin so the scaled
     * painter is centered. The finally block applies the opposite inset so the transform is
     * restored even if the draw throws.
     */
    public final void drawPainter(DrawScope drawScope, Painter painter, float painterAlpha) {
        if (painter != null && !(painterAlpha <= 0.0f)) {
            long size = drawScope.getSize_NH_jbRc();
            long scaledSize = scaleSizeToFit(painter.getIntrinsicSize_NH_jbRc(), size);
            if (size != Size.Companion.getUnspecified_NH_jbRc() && !Size.isEmpty_impl(size)) {
                // Center the scaled painter inside the available area
                float horizontalInset = (Float.intBitsToFloat((int) (size >> 32)) - Float.intBitsToFloat((int) (scaledSize >> 32))) / 2;
                // Each inset is half the leftover space on its axis. For example, a 100x100 area
                // with a 100x50 scaled size gives insets of 0 horizontally and 25 vertically.
                float verticalInset = (Float.intBitsToFloat((int) (size & 4294967295L)) - Float.intBitsToFloat((int) (scaledSize & 4294967295L))) / 2;
                drawScope.getDrawContext().getTransform().inset(horizontalInset, verticalInset, horizontalInset, verticalInset);
                try {
                    painter.draw_x_KDEd0(drawScope, scaledSize, painterAlpha, this.colorFilter);
                    return;
                } finally {
                    DrawTransform transform = drawScope.getDrawContext().getTransform();
                    float negativeHorizontal = -horizontalInset;
                    float negativeVertical = -verticalInset;
                    transform.inset(negativeHorizontal, negativeVertical, negativeHorizontal, negativeVertical);
                }
            }
            // Reached only when the draw area is Unspecified or empty, so no centering is applied.
            painter.draw_x_KDEd0(drawScope, scaledSize, painterAlpha, this.colorFilter);
        }
    }

    /**
     * Each mask bit replaces one argument with a default: 4 gives Fit, 8 gives 200 ms, 16 gives
     * the default clock factory, 32 sets fadeOut to true and 64 sets useIntrinsicSize to false.
     */
    public CrossfadePainter(Painter painter, Painter painter2, ContentScale contentScale, long duration, ClockFactory clockFactory, boolean fadeOut, boolean useIntrinsicSize, int mask, DefaultConstructorMarker marker) {
        this(painter, painter2, (mask & 4) != 0 ? ContentScale.Companion_2.getFit() : contentScale, (mask & 8) != 0 ? DurationFactory.toDuration(200, TimeUnitEnum.MILLISECONDS) : duration, (mask & 16) != 0 ? ClockFactory.Defaults.DEFAULT : clockFactory, (mask & 32) != 0 ? true : fadeOut, (mask & 64) != 0 ? false : useIntrinsicSize, (DefaultConstructorMarker) null);
    }
}
