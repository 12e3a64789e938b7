/*
 * Sets the given activity's window to full screen brightness while that window is in front.
 */
package app.core;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class BrightnessKt {
    public static final void maximizeBrightness(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Window window = activity.getWindow();
        // screenBrightness runs from 0 to 1, so 1.0f is the maximum. The changed attributes only
        // take effect once they are written back with setAttributes.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = 1.0f;
        window.setAttributes(attributes);
    }
}
