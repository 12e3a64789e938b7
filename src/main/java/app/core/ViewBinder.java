/*
 * Callback contract binding a View to a BoundAction with an extra object.
 */
package app.core;

import android.view.View;

public interface ViewBinder {
    void bind(View view, BoundAction boundAction, Object obj);
}
