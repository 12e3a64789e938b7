package app.core;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import app.core.pp1;

public abstract class BrightnessKt {
    public static final void maximizeBrightness(Activity activity) {
        pp1.l(activity, "<this>");
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // 1.0f is full brightness. It applies only to this window and overrides the system setting
        // while the window is shown.
        attributes.screenBrightness = 1.0f;
        window.setAttributes(attributes);
    }
}
