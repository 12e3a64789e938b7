/*
 * Builds a ScreenFragment for a named screen, using arguments from a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface FragmentFactory2 {
    ScreenFragment create(String screenName, Bundle bundle);
}
