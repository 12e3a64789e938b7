/*
 * Keeps reusable views in lists per key: cacheView appends a view, creating the list for a new
 * key, and getCachedView returns the first listed view that has no parent, logging hit or miss.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ViewCache {
    public final Map viewsByKey = new ConcurrentHashMap();

    public final void cacheView(String key, View view) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(view, "view");
        Map map = viewsByKey;
        Object value = map.get(key);
        if (value == null) {
            ArrayList arraylist = new ArrayList();
            map.put(key, arraylist);
            value = arraylist;
        }
        ((List) value).add(view);
    }

    /**
     * Returned views stay in the list; one is handed out again whenever its parent is null.
     */
    public final View getCachedView(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Iterable iterable = (List) viewsByKey.get(key);
        View view = null;
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Reset so that a last-checked view which still has a parent is not returned.
                    view = null;
                    break;
                }
                view = (View) it.next();
                if (view.getParent() == null) {
                    break;
                }
            }
        }
        Logger6.log("key: " + key + ", view cache " + (view != null ? "hit" : "missed"));
        return view;
    }
}
