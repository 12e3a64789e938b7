/*
 * Wraps a Bundle as an options value. Equality goes by bundle contents through
 * BundleUtils2.bundlesEqual, and DEFAULT is a shared instance built on an empty Bundle.
 */
package app.core;

import android.os.Bundle;

public final class BundleOptions implements com.google.android.gms.common.api.a.d {
    public final Bundle bundle;
    public static final BundleOptions DEFAULT = new BundleOptions(new Bundle(), null);

    public final Bundle copyBundle() {
        // Callers get a new Bundle, so adding or removing keys on it leaves this object's bundle
        // as it was.
        return new Bundle(this.bundle);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BundleOptions)) {
            return false;
        }
        BundleOptions other = (BundleOptions) o;
        return BundleUtils2.bundlesEqual(this.bundle, other.bundle);
    }

    @Override
    public final int hashCode() {
        // Only the key set is hashed, not the values, and a null bundle hashes to 0.
        return this.bundle == null ? 0 : this.bundle.keySet().hashCode();
    }

    /**
     * The marker argument is ignored. The bundle is stored as given, not copied.
     */
    public BundleOptions(Bundle bundle, BundleOptionsMarker marker) {
        this.bundle = bundle;
    }
}
