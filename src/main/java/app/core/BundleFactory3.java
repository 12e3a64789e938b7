/*
 * Interface that builds a BundleModel from a string and a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface BundleFactory3 {
    BundleModel createFromBundle(String str, Bundle bundle);
}
