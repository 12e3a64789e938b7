package app.core;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * A sectioned list's row holder whose child views are looked up once and kept under names.
 */
public class NamedViewHolder extends SectioningAdapter.ItemViewHolder {
    public final Map<String, View> views = new HashMap<>();

    public NamedViewHolder(View itemView) {
        super(itemView);
    }

    public void put(String name, View view) {
        views.put(name, view);
    }

    public View getView(String name) {
        return views.get(name);
    }

    public <T extends View> T getViewAs(String name, Class<T> type) {
        return type.cast(views.get(name));
    }
}
