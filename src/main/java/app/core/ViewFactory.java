/*
 * Contract for components that create a view inside a frame and attach it, with click support from
 * Clickable. The nested Defaults hold default method bodies that forward to Clickable.Defaults.
 * initWithDelegate first rejects a null delegate provider.
 */
package app.core;

import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public interface ViewFactory extends Clickable {
    View createView(FrameLayout parent, AttributeSet attrs, float scale);

    void attachView(View view);

    public abstract static class Defaults {
        public static void applyDefaults(ViewFactory instance) {
            Clickable.Defaults.applyDefaults(instance);
        }

        public static void initWithDelegate(ViewFactory instance, MapComponents delegateProvider) {
            Intrinsics.checkNotNullParameter(delegateProvider, "delegateProvider");
            Clickable.Defaults.initWithDelegate(instance, delegateProvider);
        }
    }
}
