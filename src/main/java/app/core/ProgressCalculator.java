/*
 * Base for objects that give the start and end progress of an animation for a Lottie composition;
 * subclasses compute both values.
 */
package app.core;

import com.airbnb.lottie.LottieComposition;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ProgressCalculator {
    public abstract float getEndProgress(LottieComposition lottieComposition);

    public abstract float getStartProgress(LottieComposition lottieComposition);

    public ProgressCalculator(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public ProgressCalculator() {
    }
}
