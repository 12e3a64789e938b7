/*
 * Base Glide module that keeps manifest parsing on and leaves builder options untouched.
 */
package app.core;

import android.content.Context;

public abstract class GlideAppModule extends LibraryModule {

    public boolean isManifestParsingEnabled() {
        return true;
    }

    public void applyOptions(Context context, com.bumptech.glide.b builder) {
    }
}
