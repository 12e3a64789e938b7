/*
 * Supplies fixed app identity values and two flag sources both created under the "proGoogle" name.
 * isEnabled reports proEnabled, which starts false and changes only through a direct field write.
 */
package app.core;

import android.os.Build;

public final class ProGoogleConfig implements Engine {
    public final RemoteFlagStore remoteFlagStore;
    public boolean proEnabled;
    public final FeatureFlagSource featureFlagSource;
    public final String packageName = "com.example.app";
    public final String appVersion = "26.1.15-Google";
    public final int sdkVersion = Build.VERSION.SDK_INT;

    public ProGoogleConfig() {
        this.remoteFlagStore = RemoteFlagStore.Companion.create("proGoogle");
        this.featureFlagSource = FeatureFlagSource.Companion.create("proGoogle");
    }

    @Override
    public boolean isEnabled() {
        return this.proEnabled;
    }
}
