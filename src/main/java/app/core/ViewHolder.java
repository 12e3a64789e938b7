package app.core;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A list row's child views kept under names (kept in the row's tag).
 */
public class ViewHolder {
    public final Map<String, View> views = new HashMap<>();

    public void put(String name, View view) {
        views.put(name, view);
    }

    public <T extends View> T get(String name, Class<T> type) {
        return type.cast(views.get(name));
    }
}
