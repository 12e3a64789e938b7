/*
 * Returns the application context of the given Context as an ImageLoaderKt.Provider when it
 * implements that interface, and null otherwise.
 */
package app.core;

import android.content.Context;

public abstract class ApplicationLookupKt {
    public static final ImageLoaderKt.Provider findComponent(Context c) {
        Context appContext = c.getApplicationContext();

        if (appContext instanceof ImageLoaderKt.Provider) {
            return (ImageLoaderKt.Provider) appContext;
        } else {
            return null;
        }
    }
}
