/*
 * Callback that receives a view, an int position and an arbitrary target object.
 */
package app.core;

import android.view.View;

public interface ItemActionListener {
    void onItemAction(View view, int position, Object target);
}
