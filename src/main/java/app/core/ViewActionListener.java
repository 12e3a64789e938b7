/*
 * Callback for view actions, carrying the sender view, action type, id and data.
 */
package app.core;

import android.view.View;

public interface ViewActionListener {
    void onAction(View sender, String type, int id, Object data);
}
