/*
 * Callback receiving the view, an int and an object for each event.
 */
package app.core;

import android.view.View;

public interface ItemEventListener {
    void onViewEvent(View view, int i, Object obj);
}
