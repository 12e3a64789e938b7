/*
 * Contract for code that must be handed an Activity to attach to.
 */
package app.core;

import android.app.Activity;

public interface ActivityCallback {
    void attachToActivity(Activity activity);
}
