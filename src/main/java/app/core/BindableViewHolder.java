package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A list row's holder whose child views are looked up once and kept under names; the adapters
 * store and read them under the names they call.
 */
public class BindableViewHolder extends RecyclerView.ViewHolder {
    public final Map<String, View> views = new HashMap<>();

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public void putView(String name, View view) {
        views.put(name, view);
    }

    public void bind(String name, View view) {
        putView(name, view);
    }

    public View getView(String name) {
        return views.get(name);
    }

    public View findView(String name) {
        return getView(name);
    }

    public <T extends View> T getView(String name, Class<T> type) {
        return type.cast(views.get(name));
    }

    public <T extends View> T get(String name, Class<T> type) {
        return getView(name, type);
    }

    public <T extends View> T getViewAs(String name, Class<T> type) {
        return getView(name, type);
    }

    public <T extends View> T findTypedView(String name, Class<T> type) {
        return getView(name, type);
    }
}
