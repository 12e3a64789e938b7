/*
 * Creates a BundleRequest from a String and a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface RequestFactory4 {
    BundleRequest create(String str, Bundle bundle);
}
