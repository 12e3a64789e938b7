/*
 * Callback contract for applying ViewParams to a given Android View.
 */
package app.core;

import android.view.View;

public interface ViewBinder2 {
    void bind(View view, ViewParams viewParams);
}
