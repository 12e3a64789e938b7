/*
 * Declares a factory that builds a BundleSession from a Context and a Bundle.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public interface BundleSessionFactory {
    BundleSession createSession(Context context, Bundle bundle);
}
