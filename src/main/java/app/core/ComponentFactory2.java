/*
 * Single-method factory that builds a ComponentView from a context, saved state and a style.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public interface ComponentFactory2 {
    ComponentView create(Context applicationContext, Bundle savedInstanceState, ComponentStyle style);
}
