/*
 * Declares a factory that builds a BundleItem from a string and an Android Bundle.
 */
package app.core;

import android.os.Bundle;

public interface BundleFactory {
    BundleItem createFromBundle(String str, Bundle bundle);
}
