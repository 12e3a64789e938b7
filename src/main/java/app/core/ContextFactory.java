package app.core;

import android.content.Context;

public interface ContextFactory {
    /**
     * Creates a MotionSetting from an Android context.
     */
    MotionSetting create(Context context);
}
