/*
 * Declares one bind call taking two lists, an item event listener, an item action listener and a
 * click listener.
 */
package app.core;

import android.view.View;

import java.util.List;

public interface ViewBinder3 {
    void bind(List list, List list2, ItemEventListener itemEventListener, ItemActionListener itemActionListener, View.OnClickListener onClickListener);
}
