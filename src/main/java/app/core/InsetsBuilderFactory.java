/*
 * Creates a new WindowInsets.Builder, a class added in Android API 29.
 */
package app.core;

import android.view.WindowInsets;

public abstract class InsetsBuilderFactory {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
