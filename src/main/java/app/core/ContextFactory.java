package app.core;

import android.content.Context;
import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

public interface ContextFactory {
    /**
     * Creates a ReducedMotionMode from an Android context.
     */
    ReducedMotionMode create(Context context);
}
