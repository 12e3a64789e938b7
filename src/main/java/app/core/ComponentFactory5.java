/*
 * Creates a ThemedSettingsView from a context and a bundle of arguments.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public interface ComponentFactory5 {
    ThemedSettingsView create(Context context, Bundle bundle);
}
